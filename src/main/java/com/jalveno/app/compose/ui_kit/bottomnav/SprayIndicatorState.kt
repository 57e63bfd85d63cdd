/*
 * Input to SprayIndicator, whose tabsCount must be even and whose Tab index must lie below
 * tabsCount.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

data class SprayIndicatorState(
    val tabsCount: Int,
    val currentPosition: SprayPosition,
)
