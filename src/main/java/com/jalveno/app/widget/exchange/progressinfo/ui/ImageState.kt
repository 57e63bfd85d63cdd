/*
 * Describes the drawable resource to display and its size in dp.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui

import androidx.compose.ui.unit.Dp

data class ImageState(
    val resourceId: Int,
    val width: Dp,
    val height: Dp
)
