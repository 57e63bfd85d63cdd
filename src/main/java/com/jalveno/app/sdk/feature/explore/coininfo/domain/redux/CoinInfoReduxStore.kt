/*
 * Runs a Redux-style loop for coin info: dispatch feeds an action and the current state from the
 * event bus into the reducer, then publishes the result back to that bus. The reducer can ask for
 * side effects through a handler. A load effect fetches data in the environment scope and
 * dispatches the outcome as a new action. Refresh effects become one-off events on a shared flow.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoRefreshEvent
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoStateEventBus
import com.jalveno.app.sdk.feature.explore.coininfo.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.explore.coininfo.domain.DataLoadResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class CoinInfoReduxStore @Inject constructor(
    private val stateEventBus: CoinInfoStateEventBus,
    private val dataLoadInteractor: DataLoadInteractor,
    private val coroutineScope: EnvCoroutineScope,
) {

    private var job: Job? = null
    /**
     * State lives in the bus, not in the store, so each dispatch reduces from whatever value the
     * bus holds at that moment.
     */
    val state: StateFlow<CoinInfoState> = stateEventBus.state
    /**
     * This flow has no replay or buffer, so emit waits for every current collector, and an event
     * emitted with no collector is lost.
     */
    private val _refreshEvents = MutableSharedFlow<CoinInfoRefreshEvent>()
    val refreshEvents: SharedFlow<CoinInfoRefreshEvent> = _refreshEvents
    private val reducer = CoinInfoReducer()
    /**
     * One lambda is created up front and handed to the reducer on every dispatch, so any effect
     * the reducer requests is routed back into this store.
     */
    private val effectHandler: (ReduxSideEffect) -> Unit = { processSideEffect(it) }

    // A new load replaces any load still in progress.
    private fun processLoad(sideEffect: CoinInfoSideEffect.Load) {
        job?.cancel()
        job = coroutineScope.launch {
            // Cancelling the job can stop this call before it returns, and then no result action
            // is dispatched.
            val result = dataLoadInteractor.load()
            when (result) {
                is DataLoadResult.Success -> {
                    dispatch(CoinInfoAction.DataLoadSuccess(result.payload))
                }
                is DataLoadResult.Error.Recoverable -> {
                    dispatch(CoinInfoAction.DataLoadError.Recoverable(result.error))
                }
                is DataLoadResult.Error.Unrecoverable -> {
                    dispatch(CoinInfoAction.DataLoadError.Unrecoverable(result.error))
                }
            }
        }
    }

    private fun processRecoverableError(sideEffect: CoinInfoSideEffect.RefreshError.Recoverable) {
        // emit suspends, so each refresh event is sent from its own coroutine rather than inside
        // the reducer call.
        coroutineScope.launch {
            _refreshEvents.emit(CoinInfoRefreshEvent.Error.Recoverable(sideEffect.error))
        }
    }

    private fun processUnrecoverableError(sideEffect: CoinInfoSideEffect.RefreshError.Unrecoverable) {
        coroutineScope.launch {
            _refreshEvents.emit(CoinInfoRefreshEvent.Error.Unrecoverable(sideEffect.error))
        }
    }

    private fun processRefreshSuccess(sideEffect: CoinInfoSideEffect.RefreshSuccess) {
        coroutineScope.launch {
            _refreshEvents.emit(CoinInfoRefreshEvent.Success)
        }
    }

    private fun processRefreshing(sideEffect: CoinInfoSideEffect.Refreshing) {
        coroutineScope.launch {
            _refreshEvents.emit(CoinInfoRefreshEvent.Refreshing)
        }
    }

    private fun processSideEffect(sideEffect: ReduxSideEffect) {
        when (sideEffect) {
            is CoinInfoSideEffect.Load -> processLoad(sideEffect)
            is CoinInfoSideEffect.Refreshing -> processRefreshing(sideEffect)
            is CoinInfoSideEffect.RefreshSuccess -> processRefreshSuccess(sideEffect)
            is CoinInfoSideEffect.RefreshError.Recoverable -> processRecoverableError(sideEffect)
            is CoinInfoSideEffect.RefreshError.Unrecoverable -> processUnrecoverableError(sideEffect)
        }
    }

    /**
     * This stops only the load job; the coroutines that emit refresh events are not tracked.
     */
    fun cancel() {
        job?.cancel()
    }

    fun dispatch(action: ReduxAction) {
        val newState = reducer.reduce(action, state.value, effectHandler)
        stateEventBus.send(newState)
    }

}
