/*
 * Carries the tab count and dot position that DotIndicator reads.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

data class DotIndicatorState(
    val tabsSize: Int,
    val position: DotPosition,
)
