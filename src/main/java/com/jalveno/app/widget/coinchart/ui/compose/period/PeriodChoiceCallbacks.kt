package com.jalveno.app.widget.coinchart.ui.compose.period

/**
 * One click handler per period button, each taking no arguments.
 */
internal data class PeriodChoiceCallbacks(
    val on1Hour: () -> Unit,
    val on1Day: () -> Unit,
    val on1Week: () -> Unit,
    val on1Month: () -> Unit,
    val on1Year: () -> Unit,
)
