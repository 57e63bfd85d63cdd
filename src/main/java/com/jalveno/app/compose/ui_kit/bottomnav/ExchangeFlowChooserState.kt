/*
 * Whether the exchange flow chooser is hidden, or shown with an availability flag.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

sealed interface ExchangeFlowChooserState {
    object Closed : ExchangeFlowChooserState
    data class Opened(val isDrareRaAvailable: Boolean) : ExchangeFlowChooserState
}
