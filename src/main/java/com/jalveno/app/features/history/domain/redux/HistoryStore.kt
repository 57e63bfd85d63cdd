/*
 * HistoryStore wraps a Redux instance driven by HistoryReducer, mirrors each new HistoryState into
 * a StateFlow, and turns side effects into repository fetches whose results are dispatched back as
 * actions. Construction wires the state and side-effect listeners, then subscribes so that each
 * session state value dispatches ReloadAll and each TransactionCreated exchange event dispatches
 * LoadFirstPage. LoadMore and ReloadAllUpTo fetches share one job slot, so starting either cancels
 * the other if it is still running. Failures other than cancellation become LoadError actions, and
 * a success side effect is re-emitted as a one-off event.
 */
package com.jalveno.app.features.history.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.features.history.domain.HistoryRepository
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.factory.entity.ExchangeEvent
import com.jalveno.app.sdk.api.history.deprecated.entity.DeprecatedHistoryEvent
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

class HistoryStore @Inject constructor(
    private val repository: HistoryRepository,
    private val scope: ReduxCoroutineScope,
    private val sessionFeature: SessionFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
) {

    /**
     * Seeds both Redux and mutableState; onStateChanged then replaces it with each later
     * HistoryState.
     */
    private var state = HistoryState()
    private val redux = Redux(HistoryReducer(), state, scope)
    /**
     * Single slot shared by LoadMore and ReloadAllUpTo; cancelling it before each launch stops an
     * older fetch instead of leaving it to dispatch a stale result.
     */
    private var currentJob: Job? = null

    private val mutableState = MutableStateFlow(state)
    val stateFlow: StateFlow<HistoryState> = mutableState

    private val mutableEvents = MutableSharedFlow<DeprecatedHistoryEvent>()
    val events: SharedFlow<DeprecatedHistoryEvent> = mutableEvents

    /**
     * Listeners are attached before the observers start, so actions those observers dispatch
     * already reach onStateChanged and handleSideEffect.
     */
    init {
        redux.setStateListener(::onStateChanged)
        redux.setSideEffectListener(::handleSideEffect)

        observeSessionEvents()
        observeExchangeEvents()
    }

    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }

    private fun observeExchangeEvents() {
        exchangeFeatureFactory.events.onEach { event ->
            when (event) {
                is ExchangeEvent.TransactionCreated -> dispatch(HistoryAction.LoadFirstPage)
                else -> Unit
            }
        }.launchIn(scope)
    }

    private fun observeSessionEvents() {
        sessionFeature.state.onEach {
            dispatch(HistoryAction.ReloadAll)
        }.launchIn(scope)
    }

    private fun onStateChanged(state: ReduxState) {
        // States of any other type are ignored and leave stateFlow unchanged.
        if (state is HistoryState) {
            this.state = state
            mutableState.value = state
        }
    }

    private fun handleSideEffect(effect: ReduxSideEffect) {
        when (effect) {
            is HistorySideEffect.LoadMore -> {
                currentJob?.cancel()
                currentJob = redux.let {
                    scope.launch {
                        // Suspends before fetching, so a cancel issued right after launch stops
                        // the job before the repository is called.
                        delay(1)
                        stdSideEffectErrHandler {
                            // moreToLoad serves as the fetch limit and is echoed in LoadSuccess
                            // with the results.
                            val transactions = repository.fetchTransactions(
                                limit = effect.moreToLoad
                            )
                            redux.dispatch(
                                HistoryAction.LoadSuccess(transactions, effect.moreToLoad)
                            )
                        }
                    }
                }
            }

            is HistorySideEffect.ReloadAllUpTo -> {
                currentJob?.cancel()
                currentJob = scope.launch {
                    delay(1)
                    stdSideEffectErrHandler {
                        val transactions = repository.fetchTransactionsUpTo(upTo = effect.upTo)
                        redux.dispatch(
                            HistoryAction.FullReloadSuccess(transactions, effect.upTo)
                        )
                    }
                }
            }

            is HistorySideEffect.LoadOrRefreshOrLoadMoreSuccess -> {
                // Runs in its own coroutine because emit suspends until subscribers take the
                // event; it is not stored in currentJob, so later loads never cancel it.
                scope.launch {
                    mutableEvents.emit(DeprecatedHistoryEvent.LoadOrRefreshOrLoadMoreSuccess)
                }
            }
        }
    }

    /**
     * The CancellationException catch must come before the Exception catch, since
     * CancellationException is itself an Exception; a cancelled job then ends quietly instead of
     * dispatching LoadError.
     */
    private suspend fun stdSideEffectErrHandler(sideEffect: suspend () -> Unit) {
        try {
            sideEffect.invoke()
        } catch (e: CancellationException) {
            //no-op
        } catch (e: Exception) {
            redux.dispatch(HistoryAction.LoadError(e))
        }
    }
}
