/*
 * Bundles the info, chart and period choice sub-states into one immutable snapshot of what the
 * coin chart screen renders.
 */
package com.jalveno.app.widget.coinchart.ui

import com.jalveno.app.widget.coinchart.ui.compose.ChartState
import com.jalveno.app.widget.coinchart.ui.compose.info.InfoState
import com.jalveno.app.widget.coinchart.ui.compose.period.PeriodChoiceState

internal data class CoinChartViewState(
    val infoState: InfoState,
    val chartState: ChartState,
    val periodChoiceState: PeriodChoiceState,
)
