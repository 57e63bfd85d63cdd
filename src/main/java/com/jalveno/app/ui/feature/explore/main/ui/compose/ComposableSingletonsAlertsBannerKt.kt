/*
 * Holds composable lambdas that AlertsBanner and its preview share, each built once when the
 * object is initialized and reused on every composition. Each one wraps a private composable by
 * function reference under a fixed integer key, which Compose uses as the group key. Those keys
 * must stay distinct and unchanged. The icon lambda is public, while the private ones draw a whole
 * banner inside a Surface.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import android.graphics.Color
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
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.widget.questionnaire.R

// Shared composable lambdas of AlertsBanner, registered under fixed group keys.
object ComposableSingletonsAlertsBannerKt {

    /**
     * Public so the banner can pass it as a slot. The false flag leaves it untracked, which fits
     * because iconContent captures no values.
     */
    val iconLambda = composableLambdaInstance(
        -1639657611,
        false,
        ComposableSingletonsAlertsBannerKt::iconContent
    )

    private val bannerLambda = composableLambdaInstance(
        59774099,
        false,
        ComposableSingletonsAlertsBannerKt::bannerContent
    )

    private val surfaceLambda = composableLambdaInstance(
        -892421553,
        false,
        ComposableSingletonsAlertsBannerKt::surfaceContent
    )

    @Composable
    private fun bannerContent() {
        // Padding comes before fillMaxWidth, so the 16dp side insets sit outside the filled width.
        // On a 360dp-wide parent the banner measures 328dp.
        AlertsBanner(
            onDismiss = ::onDismiss,
            onAction = ::onAction,
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                .fillMaxWidth(),
        )
    }

    private fun onDismiss() {

    }

    private fun onAction() {

    }

    @Composable
    private fun iconContent() {
        // clip comes before background, so the fill is drawn as an 18dp circle rather than a
        // square. parseColor reads #AARRGGBB, so alpha 0x4D (77 of 255, about 0.30) gives the same
        // translucent white that other banners set with copy(alpha = 0.3f).
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape)
                .background(ComposeColor(Color.parseColor("#4DFFFFFF"))),
            contentAlignment = Alignment.Center,
        ) {
            // banner_icon resolves through the questionnaire widget's R class imported above, not
            // this feature's own resources.
            icon(
                painter = painterResource(id = R.drawable.banner_icon),
                tint = ComposeColor.White,
            )
        }
    }

    @Composable
    private fun surfaceContent(it: Boolean) {
        // This is the Material Surface, not the Material3 one, and it supplies the background and
        // content color the banner is drawn on.
        Surface {
            bannerContent()
        }
    }
}
