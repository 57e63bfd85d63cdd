package com.jalveno.app.compose.ui_kit.bottomnav

/**
 * Where the dot indicator stands: under a bottom tab (its index) or under the exchange button.
 */
sealed interface DotPosition {
    data class Tab(val index: Int) : DotPosition
    data object Fab : DotPosition
}
