/*
 * Lays out a coin price screen as a top-aligned column of three parts: an info header, a chart and
 * a period picker. The caller's view state arrives as a lambda, and each part gets its own
 * selector for its slice of that state, along with the matching callbacks. defaultViewState
 * supplies an initial state with sample info, a chart in its loading state and the default period
 * choice.
 */
package com.jalveno.app.widget.coinchart.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.widget.coinchart.ui.CoinChartCallbacks
import com.jalveno.app.widget.coinchart.ui.CoinChartViewState
import com.jalveno.app.widget.coinchart.ui.compose.chart.Chart
import com.jalveno.app.widget.coinchart.ui.compose.chart.loadingState
import com.jalveno.app.widget.coinchart.ui.compose.info.Info
import com.jalveno.app.widget.coinchart.ui.compose.info.InfoState
import com.jalveno.app.widget.coinchart.ui.compose.info.createSamplePeriod
import com.jalveno.app.widget.coinchart.ui.compose.period.PeriodChoice
import com.jalveno.app.widget.coinchart.ui.compose.period.PeriodChoiceState
import com.jalveno.app.widget.coinchart.ui.compose.period.defaultState

@Composable
internal fun CoinChart(
    viewState: () -> CoinChartViewState,
    callbacks: CoinChartCallbacks,
    modifier: Modifier = Modifier
) {
    // Each selector calls viewState() anew on every call, so the state is read only when a child
    // invokes its selector, not when CoinChart itself runs.
    fun selectInfoState(): InfoState = viewState().infoState
    fun selectChartState(): ChartState = viewState().chartState
    fun selectPeriodChoiceState(): PeriodChoiceState = viewState().periodChoiceState

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Info(
            ::selectInfoState,
            modifier = Modifier.fillMaxWidth(),
            onAlertsTooltipShown = callbacks.onAlertsTooltipShown,
            onCreateAlert = callbacks.onCreateAlert
        )
        // The chart spans the full width at a fixed 300 dp height, unlike the header and picker,
        // which size their own height.
        Chart(
            ::selectChartState,
            callbacks = callbacks.chartCallbacks,
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
        )
        PeriodChoice(
            ::selectPeriodChoiceState, callbacks.periodChoiceCallbacks, Modifier
                .fillMaxWidth()
        )
    }
}

/**
 * Builds the starting state from each part's own factory, with the chart set to its loading state.
 */
internal fun defaultViewState(): CoinChartViewState {
    return CoinChartViewState(
        infoState = createSamplePeriod(),
        chartState = loadingState(),
        periodChoiceState = defaultState()
    )
}
