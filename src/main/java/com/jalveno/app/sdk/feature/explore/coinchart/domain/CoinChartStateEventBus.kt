/*
 * Holds the current CoinChartState stream for one chart, starting from the state built from the
 * scope's params.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain

import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import javax.inject.Inject
import kotlinx.coroutines.launch

class CoinChartStateEventBus @Inject constructor(
    private val envCoroutineScope: EnvCoroutineScope,
    initialState: InitialStateInteractor,
) : StateEventsBus<CoinChartState>(initialState.buildInitialState()) {

    /**
     * Returns without waiting: emission runs in a coroutine launched on the env scope, so
     * non-suspending callers can publish states.
     */
    fun send(state: CoinChartState) {
        envCoroutineScope.launch {
            emitState(state)
        }
    }

}
