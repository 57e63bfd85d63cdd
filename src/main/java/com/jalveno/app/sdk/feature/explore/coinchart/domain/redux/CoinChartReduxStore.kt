/*
 * Runs a redux-style loop for the coin chart. dispatch reduces an action against the bus's current
 * state and sends the result back to the bus. While reducing, the reducer can hand side effects to
 * routeSideEffect. Load effects call the interactor in the environment scope and dispatch its
 * result as a new action. Refresh effects become one-shot events on refreshEventsFlow.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartRefreshEvent
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import com.jalveno.app.sdk.feature.explore.coinchart.domain.CoinChartStateEventBus
import com.jalveno.app.sdk.feature.explore.coinchart.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.explore.coinchart.domain.DataLoadResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class CoinChartReduxStore @Inject constructor(
    private val stateEventBus: CoinChartStateEventBus,
    private val dataLoadInteractor: DataLoadInteractor,
    private val envCoroutineScope: EnvCoroutineScope,
) {
    /**
     * Tracks only the latest load job. Refresh-event coroutines are not stored, so cancel() leaves
     * them running.
     */
    private var sideEffectJob: Job? = null

    /**
     * Shared with the bus: dispatch reads its value and writes the next state through
     * stateEventBus.send.
     */
    val state: StateFlow<CoinChartState> = stateEventBus.state

    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber takes
     * the event. An event emitted while nobody collects is lost.
     */
    private val refreshEvents: MutableSharedFlow<CoinChartRefreshEvent> = MutableSharedFlow()
    val refreshEventsFlow: SharedFlow<CoinChartRefreshEvent> = refreshEvents

    private val reducer = CoinChartReducer()
    /**
     * Passed to the reducer on each dispatch, so effects are routed synchronously inside reduce,
     * before the new state is sent.
     */
    private val effectHandler: (ReduxSideEffect) -> Unit = { effect ->
        routeSideEffect(effect)
    }

    // A new load replaces any load that is still running.
    private fun processLoad(load: CoinChartSideEffect.Load) {
        sideEffectJob?.cancel()
        sideEffectJob = envCoroutineScope.launch {
            // Each result is turned into an action and fed back through dispatch from this
            // coroutine, which closes the loop.
            when (val result = dataLoadInteractor.load(load.period)) {
                is DataLoadResult.Success -> dispatch(CoinChartAction.DataLoadSuccess(result.data))
                is DataLoadResult.Error.Recoverable -> dispatch(CoinChartAction.DataLoadError.Recoverable(result.error))
                is DataLoadResult.Error.Unrecoverable -> dispatch(CoinChartAction.DataLoadError.Unrecoverable(result.error))
            }
        }
    }

    private fun processRecoverableRefreshError(refreshError: CoinChartSideEffect.RefreshError.Recoverable) {
        // Launched so emit's suspension never blocks the caller of dispatch.
        envCoroutineScope.launch {
            refreshEvents.emit(CoinChartRefreshEvent.Error.Recoverable(refreshError.cause))
        }
    }

    private fun processUnrecoverableRefreshError(refreshError: CoinChartSideEffect.RefreshError.Unrecoverable) {
        envCoroutineScope.launch {
            refreshEvents.emit(CoinChartRefreshEvent.Error.Unrecoverable(refreshError.cause))
        }
    }

    private fun processRefreshSuccess(sideEffect: CoinChartSideEffect.RefreshSuccess) {
        envCoroutineScope.launch {
            refreshEvents.emit(CoinChartRefreshEvent.Success)
        }
    }

    private fun processRefreshing(sideEffect: CoinChartSideEffect.Refreshing) {
        envCoroutineScope.launch {
            refreshEvents.emit(CoinChartRefreshEvent.Refreshing)
        }
    }

    private fun routeSideEffect(effect: ReduxSideEffect) {
        // Any ReduxSideEffect not listed here matches no branch and is ignored.
        when (effect) {
            is CoinChartSideEffect.Load -> processLoad(effect)
            is CoinChartSideEffect.Refreshing -> processRefreshing(effect)
            is CoinChartSideEffect.RefreshSuccess -> processRefreshSuccess(effect)
            is CoinChartSideEffect.RefreshError.Recoverable -> processRecoverableRefreshError(effect)
            is CoinChartSideEffect.RefreshError.Unrecoverable -> processUnrecoverableRefreshError(effect)
        }
    }

    fun cancel() {
        sideEffectJob?.cancel()
    }

    fun dispatch(action: ReduxAction) {
        // reduce always starts from the latest state.value, so every action builds on the last
        // sent state.
        val newState = reducer.reduce(action, state.value, effectHandler)
        stateEventBus.send(newState)
    }
}
