/*
 * Tooltip placement inputs, defaulting to zero offset, TopCenter alignment and center x 0.
 */
package com.jalveno.app.compose.common.tooltip

import androidx.compose.ui.unit.IntOffset

data class TooltipPopupPosition(
    val offset: IntOffset = IntOffset.Zero,
    val alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    val centerPositionX: Float = 0f,
)
