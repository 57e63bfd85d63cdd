/*
 * Holds one no-argument click handler each for the hour, day, week, month and year choices.
 */
package com.jalveno.app.widget.coinchart.ui.compose.period

internal data class PeriodChoiceCallbacks(
    val onHour: () -> Unit,
    val onDay: () -> Unit,
    val onWeek: () -> Unit,
    val onMonth: () -> Unit,
    val onYear: () -> Unit,
)
