/*
 * Groups the bottom navigation bar's state: its tab list plus the exchange button, flow chooser
 * and indicator states.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

import kotlinx.collections.immutable.ImmutableList

data class BottomNavState(
    val tabs: ImmutableList<BottomNavTabState>,
    val exchangeButtonState: ExchangeButtonState,
    val exchangeFlowChooserState: ExchangeFlowChooserState,
    val dotIndicatorState: DotIndicatorState,
    val sprayIndicatorState: SprayIndicatorState
)
