// Stand-in for landscapist's image components (landscapist-glide is not served here): holds what
// GlideImage shows while the image loads, set by the plugins called in rememberImageComponent's block.
package com.skydoves.landscapist.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ImageComponent {
    var loading: (@Composable BoxScope.() -> Unit)? = null
}

@Composable
fun rememberImageComponent(block: @Composable ImageComponent.() -> Unit): ImageComponent {
    val component = remember { ImageComponent() }
    component.block()
    return component
}
