// Stand-in for landscapist-glide's GlideImage (not served here): loads the model with Glide into a
// bitmap and draws it; shows the component's loading content meanwhile and the failure slot when
// Glide reports the load failed.
package com.skydoves.landscapist.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.ImageComponent

sealed interface GlideImageState {
    data object Loading : GlideImageState
    data class Success(val imageBitmap: ImageBitmap) : GlideImageState
    /**
     * Unlike landscapist's Failure, which holds the error drawable and the reason, this one
     * carries neither, so the failure slot cannot tell why the load failed.
     */
    data object Failure : GlideImageState
}

@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    component: ImageComponent = remember { ImageComponent() },
    requestOptions: () -> RequestOptions = { RequestOptions() },
    imageOptions: ImageOptions = ImageOptions(),
    failure: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {},
) {
    val context = LocalContext.current
    val model = imageModel()
    var state by remember(model) { mutableStateOf<GlideImageState>(GlideImageState.Loading) }
    DisposableEffect(model) {
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                state = GlideImageState.Success(resource.asImageBitmap())
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                state = GlideImageState.Failure
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        }
        // Cleared through the request manager that started the load: once the activity is destroyed (a theme or
        // language change recreates it) Glide.with(context) refuses it.
        val requests = Glide.with(context)
        requests.asBitmap().load(model).apply(requestOptions()).into(target)
        onDispose { requests.clear(target) }
    }
    // The image is always drawn with no content description, because this ImageOptions has none,
    // unlike landscapist's, which passes its own description on.
    Box(modifier) {
        when (val current = state) {
            GlideImageState.Loading -> component.loading?.invoke(this)
            is GlideImageState.Success -> Image(
                bitmap = current.imageBitmap,
                contentDescription = null,
                alignment = imageOptions.alignment,
                contentScale = imageOptions.contentScale,
            )
            is GlideImageState.Failure -> failure(current)
        }
    }
}
