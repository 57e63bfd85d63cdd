package com.jalveno.app.widget.coinchart.ui

import com.jalveno.app.widget.coinchart.ui.compose.chart.ChartCallbacks
import com.jalveno.app.widget.coinchart.ui.compose.period.PeriodChoiceCallbacks

/**
 * Class with [CoinChartWidget] callbacks
 */

internal data class CoinChartCallbacks(
    val onAlertsTooltipShown: () -> Unit,
    val onCreateAlert: () -> Unit,
    val chartCallbacks: ChartCallbacks,
    val periodChoiceCallbacks: PeriodChoiceCallbacks,
)
