/*
 * Owns the download state machine and bridges it to coroutines. Dispatched actions go to the Redux
 * instance running HistoryDownloadReducer, and new states are mirrored into the state StateFlow.
 * Side effects become either a repository load or one-off events on events. A Download effect
 * launches a load whose result is dispatched back as DataDidLoad or DataLoadError, closing the
 * loop through the reducer. Listeners are attached in init, so they are in place before dispatch
 * can be called.
 */
package com.jalveno.app.sdk.feature.history.download.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadEvent
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadState
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.toCoroutineScope
import com.jalveno.app.sdk.feature.history.download.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.history.download.domain.DataLoadResult
import com.jalveno.app.sdk.feature.history.download.domain.InitialStateInteractor
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class HistoryDownloadReduxStore @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    private val dataLoadInteractor: DataLoadInteractor,
    private val reduxCoroutineScope: ReduxCoroutineScope,
) {
    private val scope = reduxCoroutineScope.toCoroutineScope()
    private val initialState: HistoryDownloadState = initialStateInteractor.createInitialState()

    private val redux: Redux<HistoryDownloadState> = Redux(HistoryDownloadReducer(), initialState)

    private val stateFlow = MutableStateFlow(initialState)
    val state: StateFlow<HistoryDownloadState> = stateFlow

    /**
     * No replay: an event emitted while nobody collects is lost, unlike state, which keeps its
     * latest value.
     */
    private val eventFlow = MutableSharedFlow<HistoryDownloadEvent>()
    val events: SharedFlow<HistoryDownloadEvent> = eventFlow

    private val sideEffectListener: (ReduxSideEffect) -> Unit = { sideEffect ->
        dispatchSideEffect(sideEffect)
    }

    /**
     * Holds the running load so a new Download can cancel it; DataLoadInteractor rethrows the
     * cancellation, so the old load dispatches nothing.
     */
    private var job: Job? = null

    init {
        redux.setStateListener { newState ->
            syncState(newState)
        }
        redux.setSideEffectListener(sideEffectListener)
    }

    private fun syncState(newState: ReduxState) {
        // The listener receives the general ReduxState type; anything that is not a
        // HistoryDownloadState is ignored.
        if (newState is HistoryDownloadState) {
            stateFlow.value = newState
        }
    }

    private fun dispatchSideEffect(sideEffect: ReduxSideEffect) {
        when (sideEffect) {
            is HistoryDownloadSideEffect.Download -> processDownload(sideEffect)
            is HistoryDownloadSideEffect.LoadingEvent -> processLoading(sideEffect)
            is HistoryDownloadSideEffect.SuccessEvent -> processSuccess(sideEffect)
            is HistoryDownloadSideEffect.ErrorEvent -> processError(sideEffect)
        }
    }

    private fun processDownload(sideEffect: HistoryDownloadSideEffect.Download) {
        job?.cancel()
        job = scope.launch {
            delay(1)
            // The outcome re-enters the store as an action, so the reducer, not this coroutine,
            // decides the final state.
            when (val dataLoadResult = dataLoadInteractor.load()) {
                is DataLoadResult.Error -> dispatch(HistoryDownloadAction.DataLoadError(dataLoadResult.error))
                is DataLoadResult.Success -> dispatch(HistoryDownloadAction.DataDidLoad)
            }
        }
    }

    private fun processError(sideEffect: HistoryDownloadSideEffect.ErrorEvent) {
        // Emitting in a launched coroutine keeps the synchronous listener from suspending while
        // collectors receive the event.
        scope.launch {
            eventFlow.emit(HistoryDownloadEvent.Error(sideEffect.error))
        }
    }

    private fun processLoading(sideEffect: HistoryDownloadSideEffect.LoadingEvent) {
        scope.launch {
            eventFlow.emit(HistoryDownloadEvent.Loading)
        }
    }

    private fun processSuccess(sideEffect: HistoryDownloadSideEffect.SuccessEvent) {
        scope.launch {
            eventFlow.emit(HistoryDownloadEvent.Success)
        }
    }

    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }
}
