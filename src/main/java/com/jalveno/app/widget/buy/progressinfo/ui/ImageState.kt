/*
 * Drawable resource id and its display size in dp for the widget image.
 */
package com.jalveno.app.widget.buy.progressinfo.ui

import androidx.compose.ui.unit.Dp

internal data class ImageState(
    val resourceId: Int,
    val width: Dp,
    val height: Dp,
)
