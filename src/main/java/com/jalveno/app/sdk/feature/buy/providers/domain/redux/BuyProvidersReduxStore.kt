/*
 * Runs the buy-providers screen through a Redux instance: dispatch passes actions to the reducer,
 * and each new state is copied into a StateFlow. A Load side effect starts one coroutine that
 * loads providers. That coroutine emits one-off events on a shared flow (Loading, then Success or
 * Error) and then dispatches the result as an action, so the event comes out before the state
 * changes. Exceptions other than cancellation are logged and dropped.
 */
package com.jalveno.app.sdk.feature.buy.providers.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersEvent
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.buy.providers.domain.ProvidersLoadInteractor
import com.jalveno.app.sdk.feature.buy.providers.domain.entity.ProvidersLoadResult
import com.valsarex.system.utils.logDebug
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BuyProvidersReduxStore @Inject constructor(
    private val loadInteractor: ProvidersLoadInteractor,
    private val scope: EnvCoroutineScope,
) {
    private var loadJob: Job? = null

    private val redux = Redux(BuyProvidersReducer(), initialState())

    /**
     * Starts at the same None state as the Redux instance, so collectors get a value before any
     * action is dispatched.
     */
    private val mutableState = MutableStateFlow(initialState())
    val state: StateFlow<BuyProvidersState> = mutableState

    /**
     * This flow has no replay or buffer, so an event emitted while nobody collects is lost.
     */
    private val events = MutableSharedFlow<BuyProvidersEvent>()
    val eventFlow: Flow<BuyProvidersEvent> = events

    init {
        redux.setStateListener { newState ->
            if (newState is BuyProvidersState) {
                // States of any other type are ignored, so the exposed flow only holds
                // BuyProvidersState values.
                mutableState.value = newState
            }
        }
        
        redux.setSideEffectListener { sideEffect ->
            when (sideEffect) {
                is BuyProvidersSideEffect.Load -> {
                    // a new load starts only when no earlier load is still running
                    if (loadJob == null || loadJob?.isCompleted == true) {
                        // The job is kept so that the check above can tell whether a load is still
                        // running.
                        loadJob = startLoad()
                    }
                }
            }
        }
    }

    private fun initialState(): BuyProvidersState {
        return BuyProvidersState.None
    }

    private fun startLoad(): Job {
        return scope.launch {
            // Only exceptions from the load body are handled here.
            stdSideEffectErrHandler {
                events.emit(BuyProvidersEvent.Loading)
                
                val result = loadInteractor.load()
                when (result) {
                    is ProvidersLoadResult.Error -> {
                        events.emit(BuyProvidersEvent.Error(result.error))
                        redux.dispatch(BuyProvidersAction.DataLoadError(result.error))
                    }
                    is ProvidersLoadResult.Success -> {
                        events.emit(BuyProvidersEvent.Success)
                        redux.dispatch(BuyProvidersAction.DataDidLoad(result.providers))
                    }
                }
            }
        }
    }

    private suspend fun stdSideEffectErrHandler(call: suspend () -> Unit) {
        try {
            call.invoke()
        } catch (ce: CancellationException) {
            // cancellation is not logged
        } catch (e: Exception) {
            logDebug(this, throwable = e)
        }
    }

    /**
     * Loads start only when the reducer turns an action into a Load side effect.
     */
    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }
}
