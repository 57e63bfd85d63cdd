/*
 * Holds the shared shimmer placeholder that the URL-based GlideImage overload passes to
 * rememberImageComponent. While that load runs, the placeholder flashes between the base and
 * highlight colour resources.
 */
package com.jalveno.app.compose.common.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R
import com.skydoves.landscapist.components.ImageComponent
import com.skydoves.landscapist.placeholder.shimmer.Shimmer
import com.skydoves.landscapist.placeholder.shimmer.ShimmerPlugin

object ComposableSingletonsGlideImageKt {

    // Shimmer placeholder block for the image component
    val placeholderComponent: @Composable ImageComponent.() -> Unit = {
        ShimmerPlugin(
            Shimmer.Flash(
                colorResource(R.color.shimmer_base),
                colorResource(R.color.shimmer_highlight),
            )
        )
    }

    private val glideImagePreview: @Composable (Boolean) -> Unit = { _ ->
        GlideImage(url = "")
    }
}
