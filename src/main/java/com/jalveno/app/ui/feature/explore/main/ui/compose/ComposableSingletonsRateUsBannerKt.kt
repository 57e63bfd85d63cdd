/*
 * Holds composable lambdas for RateUsBanner: two 24dp images and a banner wrapped in a Material3
 * Surface. Each lambda is created once when the object is initialized and is registered by
 * function reference under a fixed group key that Compose matches across recompositions. The image
 * lambdas are public and take a RowScope, so they can serve as row slot content.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.image
import com.jalveno.app.ui.feature.explore.main.R

// Shared composable lambdas of RateUsBanner, registered under fixed group keys.
object ComposableSingletonsRateUsBannerKt {

    /**
     * The first and second images differ only in their drawable. Each has its own key, so the two
     * groups never collide.
     */
    val firstImageLambda = composableLambdaInstance(
        -2002227467,
        false,
        ComposableSingletonsRateUsBannerKt::firstImageContent
    )

    val secondImageLambda = composableLambdaInstance(
        1498728158,
        false,
        ComposableSingletonsRateUsBannerKt::secondImageContent
    )

    private val bannerLambda = composableLambdaInstance(
        1739771230,
        false,
        ComposableSingletonsRateUsBannerKt::bannerContent
    )

    private val surfaceLambda = composableLambdaInstance(
        -1937646461,
        false,
        ComposableSingletonsRateUsBannerKt::surfaceContent
    )

    /**
     * The 32dp vertical padding gives the banner room above and below. No fillMaxWidth is applied,
     * so its width comes from RateUsBanner's own content.
     */
    @Composable
    private fun bannerContent() {
        RateUsBanner(
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 32.dp),
            onRateClick = ::onRateClick,
            onLaterClick = ::onLaterClick,
        )
    }

    private fun onRateClick() {

    }

    private fun onLaterClick() {

    }

    @Composable
    private fun firstImageContent(it: RowScope) {
        image(
            painter = painterResource(id = R.drawable.rate_us_first),
            modifier = Modifier.size(24.dp)
        )
    }

    @Composable
    private fun secondImageContent(it: RowScope) {
        image(
            painter = painterResource(id = R.drawable.rate_us_second),
            modifier = Modifier.size(24.dp)
        )
    }

    @Composable
    private fun surfaceContent(it: Boolean) {
        // The Material3 Surface supplies the background and content color that the banner draws
        // on.
        Surface {
            bannerContent()
        }
    }
}
