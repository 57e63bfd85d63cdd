package com.jalveno.app.compose.ui_kit.bottomnav

import c90.b_2

/**
 * Whole bottom bar state: tabs, exchange button, flow chooser and indicators.
 */
data class BottomNavState(
    val tabs: b_2<BottomNavTabState>,
    val exchangeButtonState: ExchangeButtonState,
    val exchangeFlowChooserState: ExchangeFlowChooserState,
    val dotIndicatorState: DotIndicatorState,
    val sprayIndicatorState: SprayIndicatorState
)
