/*
 * Two tooltip placements relative to the anchor: BottomCenter or TopCenter.
 */
package com.jalveno.app.compose.common.tooltip

enum class TooltipAlignment {
    BottomCenter,
    TopCenter,
}
