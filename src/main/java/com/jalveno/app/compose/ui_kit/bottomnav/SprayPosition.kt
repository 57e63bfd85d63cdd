package com.jalveno.app.compose.ui_kit.bottomnav

/**
 * Where the spray indicator stands: under a bottom tab (its index) or under the exchange button.
 */
sealed interface SprayPosition {
    data class Tab(val index: Int) : SprayPosition
    data object Fab : SprayPosition
}
