/*
 * Turns each calculator state into a timer action on the view model: a present auto-refresh timer
 * reschedules refresh, and an absent one cancels it.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.sdk.api.exchange.entity.CalcState
import kotlinx.coroutines.flow.FlowCollector

internal class AutoRefreshTimerCollector(
    private val viewModel: CalculatorViewModel,
) : FlowCollector<CalcState> {

    override suspend fun emit(value: CalcState) {
        val timer = value.autoRefreshTimer
        if (timer != null) {
            // The deadline is absolute, e.g. start 10000 plus duration 30000 gives 40000.
            viewModel.resetAutoRefreshTimer(timer.startTime + timer.duration)
        } else {
            viewModel.cancelAutoRefresh()
        }
    }
}
