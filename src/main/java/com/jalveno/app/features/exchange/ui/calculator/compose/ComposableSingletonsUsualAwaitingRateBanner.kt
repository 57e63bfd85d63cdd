/*
 * Provides a small status icon composable and a preview of UsualAwaitingRateBanner. The icon is an
 * 18dp box, clipped to the shape from n1.i_2.f() and filled with a fixed color, with a tinted
 * union drawable placed by the alignment from e_2.a.e(). The preview goes from the stored lambda
 * to a Surface, then a Column, then the banner with no-op click handlers.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import a3.e_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.ComposeIconTinted
import palette.PaletteAccessors

object ComposableSingletonsUsualAwaitingRateBanner {
    val awaitingRateIconLambda: @Composable () -> Unit = {
        @Composable
        fun awaitingRateIcon() {
            // Modifier order matters: the size is set first, so clip and background both cover
            // 18dp, and the clip comes before background, so the fill stays inside the clipped
            // shape.
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .clip(n1.i_2.f())
                    .background(Color(0xFFB2E8A1)),
                contentAlignment = e_2.a.e()
            ) {
                // The tint follows the palette's contentOnAccent, while the box color is a
                // hard-coded literal that does not change with the palette.
                ComposeIconTinted(
                    painter = painterResource(R.drawable.ic_union_8dp),
                    tint = PaletteAccessors.getColors().contentOnAccent
                )
            }
        }
        awaitingRateIcon()
    }

    /**
     * Named no-op functions passed by reference; onClick and onCloseClick each get their own.
     */
    private fun emptyActionOne() {}
    private fun emptyActionTwo() {}

    @Composable
    private fun awaitingRateContent() {
        Column {
            UsualAwaitingRateBanner(
                onClick = ::emptyActionOne,
                onCloseClick = ::emptyActionTwo
            )
        }
    }

    private val awaitingRateContentLambda: @Composable () -> Unit = {
        awaitingRateContent()
    }

    @Composable
    private fun awaitingRateBannerPreview(darkTheme: Boolean) {
        // Surface hosts the banner column through the stored lambda instead of an inline block.
        Surface(
            content = awaitingRateContentLambda
        )
    }

    private val awaitingRateBannerPreviewLambda: @Composable (Boolean) -> Unit = { darkTheme ->
        awaitingRateBannerPreview(darkTheme)
    }
}
