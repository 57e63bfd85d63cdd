/*
 * Holds one PeriodButtonState per period, one field for each button that PeriodChoice draws.
 */
package com.jalveno.app.widget.coinchart.ui.compose.period

internal data class PeriodChoiceState(
    val hourButtonState: PeriodButtonState,
    val dayButtonState: PeriodButtonState,
    val weekButtonState: PeriodButtonState,
    val monthButtonState: PeriodButtonState,
    val yearButtonState: PeriodButtonState
)
