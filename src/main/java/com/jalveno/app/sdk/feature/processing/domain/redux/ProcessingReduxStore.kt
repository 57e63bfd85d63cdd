/*
 * Holds processing state in a Redux instance, copies each new state into a StateFlow, and turns
 * side effects into coroutine work. A load side effect fetches the transaction. An observe side
 * effect starts status polling every 5 s, plus estimates polling every 15 s while the transaction
 * is a waiting Float. A stop side effect cancels both polling loops. Each loop reports its results
 * by dispatching actions, so only the reducer changes state, and the init block dispatches Refresh
 * as soon as the store is built.
 */
package com.jalveno.app.sdk.feature.processing.domain.redux

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.processing.data.entity.GetTransactionResult
import com.jalveno.app.sdk.api.processing.data.entity.RefreshEstimatesResult
import com.jalveno.app.sdk.api.processing.data.entity.StatusChangeCheckResult
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import com.jalveno.app.sdk.api.processing.entity.getTransaction
import com.jalveno.app.sdk.feature.processing.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.processing.domain.ProcessingInteractor
import com.valsarex.system.utils.logError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ProcessingReduxStore @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    dispatchers: Dispatchers,
    private val processingInteractor: ProcessingInteractor,
    private val appEventsFeature: AppEventsFeature,
) {

    /**
     * Each job is kept so that restarting a task cancels its previous run first, which keeps at
     * most one run of each alive.
     */
    private var loadJob: Job? = null
    private var waitingEstimatesJob: Job? = null
    private var estimatesJob: Job? = null
    private var statusJob: Job? = null
    private var statusCheckJob: Job? = null

    /**
     * Set by the observe side effect and cleared by the stop side effect; after a successful load
     * it decides whether polling restarts.
     */
    private var isObserving = false

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        logError("ProcessingReduxStore ExceptionHandler got $exception")
    }
    /**
     * Because of SupervisorJob, a failing child is only logged by the handler and does not cancel
     * the scope or its sibling jobs.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + dispatchers.ioDispatcher() + exceptionHandler
    )

    private val initialState = initialStateInteractor.getInitialState()
    private val reducer = ProcessingReducer()
    private val redux = Redux(reducer, initialState)

    private val mutableState = MutableStateFlow(initialState)
    private val state: StateFlow<ProcessingState> = mutableState

    private val sideEffectHandler: (ReduxSideEffect) -> Unit =
        { sideEffect -> handleSideEffect(sideEffect) }


    init {
        // onStateChange runs before mutableState is updated, because it needs the old value to
        // compare transaction statuses.
        redux.setStateListener { newState ->
            if (newState is ProcessingState) {
                onStateChange(mutableState.value, newState)
                mutableState.value = newState
            }
        }
        redux.setSideEffectListener(sideEffectHandler)

        // Runs after both listeners are set, so the first state change and side effects reach
        // them.
        dispatch(ProcessingAction.Refresh)
    }

    private fun loadTransaction(skipCache: Boolean) {
        // Stops both polling loops because the data is being replaced; if observing, a successful
        // load restarts them from the new state.
        waitingEstimatesJob?.cancel()
        statusJob?.cancel()
        loadJob?.cancel()
        loadJob = scope.launch {
            val result =
                processingInteractor.refreshData(skipCache)
            when (result) {
                is GetTransactionResult.Error -> {
                    dispatch(ProcessingAction.DataLoadError(result.error))
                }
                is GetTransactionResult.Success -> {
                    dispatch(ProcessingAction.DataLoadSuccess(result.data))
                    // With delay = true, the first checks come one interval after the fresh data,
                    // not at once.
                    if (isObserving) restartObservation(delay = true)
                }
            }
        }
    }

    private fun observeStatus(startImmediately: Boolean) {
        statusJob?.cancel()
        statusJob = scope.launch {
            if (!startImmediately) {
                delay(STATUS_CHECK_DELAY)
            }
            while (true) {
                statusCheckJob?.cancel()
                // This is a child of the loop's coroutine, so the loop does not wait for it, and
                // cancelling statusJob also stops it. A check still running at the next tick is
                // cancelled; for example, a fetch taking 7 s is dropped at the 5 s tick.
                statusCheckJob = launch {
                    val statusResult =
                        processingInteractor.fetchData()
                    when (statusResult) {
                        is StatusChangeCheckResult.Error -> {
                            dispatch(ProcessingAction.DataLoadError(statusResult.cause))
                        }
                        is StatusChangeCheckResult.Success -> {
                            if (statusResult.hasStatusBeenChanged) {
                                // This cancels the status loop it runs inside; if observing, the
                                // loop is started again only after the load succeeds.
                                loadTransaction(skipCache = true)
                            }
                        }
                    }
                }
                delay(STATUS_CHECK_DELAY)
            }
        }
    }

    // With delay set, polling waits one interval before its first check; otherwise it checks at once.
    private fun restartObservation(delay: Boolean) {
        // With no transaction in state, nothing is started.
        state.value.getTransaction()?.let { transaction ->
            if (transaction is Transaction.Float) {
                // Any running estimates loop is cancelled even for Float transactions that are not
                // Waiting; only a Waiting one starts a new loop.
                observeWaitingEstimates(transaction, !delay)
            }
            observeStatus(!delay)
        }
    }

    private fun observeWaitingEstimates(tran: Transaction, startImmediately: Boolean) {
        waitingEstimatesJob?.cancel()
        // Returns after the cancel, so leaving the Waiting state stops estimate polling.
        if (tran !is Transaction.Float.Waiting) return
        waitingEstimatesJob = scope.launch {
            if (!startImmediately) delay(ESTIMATES_CHECK_DELAY)
            while (true) {
                estimatesJob?.cancel()
                // A child job, like statusCheckJob: an unfinished fetch is cancelled at the next
                // 15 s tick.
                estimatesJob = launch {
                    val result = processingInteractor.observeData()
                    when (result) {
                        is RefreshEstimatesResult.Error -> {
                            dispatch(ProcessingAction.DataLoadError(result.error))
                        }
                        is RefreshEstimatesResult.Success -> {
                            dispatch(ProcessingAction.DataLoadSuccess(result.data))
                        }
                    }
                }
                delay(ESTIMATES_CHECK_DELAY)
            }
        }
    }

    private fun onStateChange(oldState: ProcessingState, newState: ProcessingState) {
        // A first transaction after a state with none counts as a status change, because the old
        // status is then null.
        newState.getTransaction()?.let { tran ->
            if (tran.status != oldState.getTransaction()?.status) {
                scope.launch {
                    appEventsFeature.logEvent(
                        AppEvent.OnProcessingTransactionNewStatusLoaded(tran.status)
                    )
                }
            }
        }
    }

    private fun handleSideEffect(sideEffect: ReduxSideEffect) {
        when (sideEffect) {
            is ProcessingSideEffect.Load -> handleLoad(sideEffect)
            is ProcessingSideEffect.Observe -> handleObserve(sideEffect)
            is ProcessingSideEffect.StopObservation -> handleStopObservation(sideEffect)
        }
    }

    private fun handleLoad(sideEffect: ProcessingSideEffect.Load) {
        loadTransaction(skipCache = sideEffect.forceRefresh)
    }

    private fun handleObserve(sideEffect: ProcessingSideEffect.Observe) {
        isObserving = true
        restartObservation(delay = false)

    }

    private fun handleStopObservation(sideEffect: ProcessingSideEffect.StopObservation) {
        // loadJob keeps running, but because the flag is now false, its success no longer restarts
        // polling.
        isObserving = false
        waitingEstimatesJob?.cancel()
        statusJob?.cancel()
    }

    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }

    fun observeState(): StateFlow<ProcessingState> = state

    companion object {
        /**
         * Both values are milliseconds passed to delay.
         */
        private const val ESTIMATES_CHECK_DELAY = 15000L
        private const val STATUS_CHECK_DELAY = 5000L
    }
}
