/*
 * Immutable snapshot of what the exchange calculator shows; as a data class, it is updated by
 * copying with changed fields.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.features.exchange.ui.calculator.compose.FeesFullInfoState
import com.jalveno.app.features.exchange.ui.calculator.compose.RateModeButtonState

/**
 * Floating and fixed rate modes each get their own button state, and either side's notification
 * may be null.
 */
data class ExchangeCalculatorViewState(
    val fromNotification: TextResource?,
    val toNotification: TextResource?,
    val feesFullInfoState: FeesFullInfoState,
    val floatingModeButtonState: RateModeButtonState,
    val fixedModeButtonState: RateModeButtonState
)
