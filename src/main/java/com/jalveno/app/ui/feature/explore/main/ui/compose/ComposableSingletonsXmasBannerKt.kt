/*
 * Holds composable lambdas for XmasBanner: a public circular icon badge and a full-width banner
 * inside a Material Surface. Each lambda is built once when the object is initialized and kept
 * under its own fixed group key, so Compose can reuse the same group across recompositions. Its
 * layout mirrors the Alerts banner singletons, using the same 4dp and 16dp padding and the same
 * banner_icon.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.widget.questionnaire.R

// Shared composable lambdas of XmasBanner, registered under fixed group keys.
object ComposableSingletonsXmasBannerKt {

    /**
     * Public so XmasBanner can use it as its icon slot. The key must stay distinct from every
     * other lambda's key.
     */
    val iconLambda = composableLambdaInstance(
        -1747764235,
        false,
        ComposableSingletonsXmasBannerKt::iconContent
    )

    private val bannerLambda = composableLambdaInstance(
        1805267715,
        false,
        ComposableSingletonsXmasBannerKt::bannerContent
    )

    private val surfaceLambda = composableLambdaInstance(
        -662759489,
        false,
        ComposableSingletonsXmasBannerKt::surfaceContent
    )

    @Composable
    private fun bannerContent() {
        // fillMaxWidth is applied after padding, so the width is the parent's minus 32dp. A 400dp
        // parent gives a 368dp banner.
        XmasBanner(
            onDismiss = ::onDismiss,
            onAction = ::onAction,
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                .fillMaxWidth()
        )
    }

    private fun onDismiss() {

    }

    private fun onAction() {

    }

    @Composable
    private fun iconContent() {
        // With clip first, the 0.3-alpha white background is drawn as a circle 18dp across, not as
        // a square.
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.3f)),
            contentAlignment = Alignment.Center,
        ) {
            // banner_icon is looked up in the questionnaire widget's R class, the same drawable
            // the Alerts banner badge uses.
            icon(
                painter = painterResource(id = R.drawable.banner_icon),
                tint = Color.White,
            )
        }
    }

    @Composable
    private fun surfaceContent(it: Boolean) {
        // This is the Material Surface, unlike the Material3 one used by the Rate Us and Refer a
        // Friend banners.
        Surface {
            bannerContent()
        }
    }
}
