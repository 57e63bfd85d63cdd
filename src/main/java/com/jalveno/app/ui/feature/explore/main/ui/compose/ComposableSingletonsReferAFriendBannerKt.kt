/*
 * Holds composable lambdas for ReferAFriendBanner. These are a public circular icon badge and a
 * banner rendered inside a Material3 Surface. Each is built once when the object is initialized
 * and kept under a fixed integer group key, so Compose can match it across recompositions. The
 * banner is rendered with its animation flag set to true, and its close and action handlers return
 * without acting.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.ui.feature.explore.main.R

// Shared composable lambdas of ReferAFriendBanner, registered under fixed group keys.
object ComposableSingletonsReferAFriendBannerKt {

    /**
     * Public so the banner can take it as an icon slot. It is untracked, since iconContent
     * captures no values.
     */
    val iconLambda = composableLambdaInstance(
        1831744161,
        false,
        ComposableSingletonsReferAFriendBannerKt::iconContent
    )

    private val bannerLambda = composableLambdaInstance(
        -1117216996,
        false,
        ComposableSingletonsReferAFriendBannerKt::bannerContent
    )

    private val surfaceLambda = composableLambdaInstance(
        1242111681,
        false,
        ComposableSingletonsReferAFriendBannerKt::surfaceContent
    )

    @Composable
    private fun bannerContent() {
        // isShowAnim is true, so the rendered banner takes its animated path. The 16dp start and
        // end padding and 32dp top and bottom padding leave a 32dp-wider, 64dp-taller footprint
        // than the banner itself.
        ReferAFriendBanner(
            isShowAnim = true,
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 32.dp),
            onCloseClick = ::onCloseClick,
            onActionClick = ::onActionClick,
        )
    }

    private fun onCloseClick() {

    }

    private fun onActionClick() {

    }

    @Composable
    private fun surfaceContent(it: Boolean) {
        Surface {
            bannerContent()
        }
    }

    @Composable
    private fun iconContent() {
        // Because clip precedes background, the white fill at 0.3 alpha is confined to an 18dp
        // circle. The white-tinted icon is centered inside it.
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.3f)),
            contentAlignment = Alignment.Center,
        ) {
            // refer_friend_icon comes from this feature's own R class, unlike the banner_icon used
            // by the Alerts and Xmas banners.
            icon(
                painter = painterResource(id = R.drawable.refer_friend_icon),
                tint = Color.White,
            )
        }
    }
}
