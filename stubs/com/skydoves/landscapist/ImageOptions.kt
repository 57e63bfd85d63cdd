// Stand-in for landscapist's ImageOptions (landscapist-glide is not served here): how a loaded image
// is placed in its box.
package com.skydoves.landscapist

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale

data class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentScale: ContentScale = ContentScale.Crop,
)
