/*
 * Wraps the Landscapist Glide composable for Compose screens. In inspection mode, both overloads
 * skip loading and draw a fixed framework drawable on a disabled-button colour. Otherwise they
 * pass the URL to Glide with the caller's alignment and scale. The first overload adds the shimmer
 * placeholder and a failure chain: it tries contentUrl next, then falls back to ErrorImage. The
 * second overload applies caller-given RequestOptions and leaves the failure UI to the caller.
 */
package com.jalveno.app.compose.common.images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.request.RequestOptions
import com.jalveno.app.compose.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Draws the drawable centred with the given scale. When errorResId is null it returns before
 * emitting anything, so the failure slot stays empty.
 */
@Composable
private fun ErrorImage(@DrawableRes errorResId: Int?, contentScale: ContentScale = ContentScale.Crop) {
    val resId = errorResId ?: return
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        alignment = Alignment.Center,
        contentScale = contentScale,
    )
}

@Composable
fun GlideImage(
    url: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes errorResId: Int? = null,
    contentUrl: String? = null,
) {
    // LocalInspectionMode is true under preview tooling, so no Glide request is made there.
    if (LocalInspectionMode.current) {
        // Framework drawable shown in place of the remote image in previews
        Image(
            painter = painterResource(17301559),
            contentDescription = null,
            modifier = modifier.background(colorResource(R.color.color_btn_disabled)),
            alignment = alignment,
            contentScale = contentScale
        )
    } else {
        // The model is a lambda that returns url, remembered per url value. Recompositions with
        // the same url reuse one lambda instance, and a new url yields a new one.
        val imgSource = remember(url) { { url } }
        // Only this primary load gets the shimmer placeholder. The contentUrl retry below has
        // none.
        val placeholderSource = rememberImageComponent(ComposableSingletonsGlideImageKt.placeholderComponent)
        GlideImage(
            imageModel = imgSource,
            modifier = modifier,
            component = placeholderSource,
            imageOptions = ImageOptions(
                alignment = alignment,
                contentScale = contentScale,
            ),
            failure = {
                // Falls back to contentUrl, then to the error drawable
                when (contentUrl) {
                    // With no fallback URL, the error drawable is drawn straight away, or nothing
                    // if errorResId is also null.
                    null -> {
                        ErrorImage(errorResId, contentScale)
                    }

                    else -> {
                        // Keyed on contentUrl in the same way as the main model. If url fails and
                        // contentUrl loads, the contentUrl image fills the failure slot. If both
                        // fail, ErrorImage is drawn.
                        val imgErrorSource = remember(contentUrl) { { contentUrl } }
                        GlideImage(
                            imageModel = imgErrorSource,
                            modifier = modifier,
                            imageOptions = ImageOptions(
                                alignment = alignment,
                                contentScale = contentScale,
                            ),
                            failure = {
                                ErrorImage(errorResId, contentScale)
                            },
                        )
                    }
                }
            }
        )
    }
}

/**
 * Variant for callers that draw their own failure UI. additionalContent gets the Failure state in
 * the failure BoxScope, and there is no placeholder and no fallback URL.
 */
@Composable
fun GlideImage(
    url: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    additionalContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit,
    transform: RequestOptions = RequestOptions(),
) {
    if (LocalInspectionMode.current) {
        // Framework drawable shown in place of the remote image in previews
        Image(
            painter = painterResource(17301559),
            contentDescription = null,
            modifier = modifier.background(colorResource(R.color.color_btn_disabled)),
            alignment = alignment,
            contentScale = contentScale
        )
    } else {
        val imgSource = remember(url) { { url } }
        // transform is returned as this request's options. Its default is a fresh, unconfigured
        // RequestOptions.
        GlideImage(
            imageModel = imgSource,
            modifier = modifier,
            requestOptions = { transform },
            imageOptions = ImageOptions(
                alignment = alignment,
                contentScale = contentScale,
            ),
            failure = additionalContent
        )
    }
}
