/*
 * Waits until an absolute end time in milliseconds, then asks the view model to refresh.
 */
package com.jalveno.app.features.exchange.ui.calculator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal class ResetAutoRefreshTimerAction(
    private val endTime: Long,
    private val viewModel: CalculatorViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val delta = endTime - System.currentTimeMillis()
        // A passed deadline, e.g. endTime 5000 at time 6000 giving delta -1000, skips the refresh.
        if (delta <= 0) return
        try {
            delay(delta)
        } catch (e: CancellationException) {
            // Cancelled while waiting: return without refreshing.
            return
        }
        try {
            viewModel.onRefresh()
        } catch (e: CancellationException) {
            // no-op
        }
    }
}
