/*
 * Keeps the discounts state in the shared event bus and drives it through the reducer. dispatch
 * reads the bus's current value, reduces it, and sends the result back. A Load effect from the
 * reducer starts a fetch through the load interactor unless one is still running. The fetch's
 * outcome is dispatched as a success or error action, which closes the loop. Callers observe only
 * the list part of the state, mapped from the bus's flow.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain.redux

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscountsState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.buy.discounts.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.buy.discounts.domain.DataLoadResult
import com.jalveno.app.sdk.feature.buy.discounts.domain.DiscountsStateEventBus
import com.jalveno.app.sdk.feature.buy.discounts.domain.entity.DiscountsReduxState
import com.valsarex.system.utils.logError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class DiscountsReduxStore @Inject constructor(
    dispatchers: Dispatchers,
    private val stateEventBus: DiscountsStateEventBus,
    private val dataLoadInteractor: DataLoadInteractor,
    private val envCoroutineScope: EnvCoroutineScope,
) {

    /**
     * Logs uncaught failures of coroutines started in coroutineScope, instead of letting them
     * propagate.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        logError("DiscountsReduxStore ExceptionHandler got $exception")
    }

    /**
     * SupervisorJob keeps one failed child, such as the state mapping, from cancelling the scope's
     * other work.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher() + exceptionHandler)

    /**
     * Tracks the running fetch so that processLoad can skip a second Load while one is active.
     */
    private var loadJob: Job? = null

    private val reduxStateFlow: StateFlow<DiscountsReduxState> = stateEventBus.state

    /**
     * Exposes only listState. The mapping runs within coroutineScope.
     */
    private val buyDiscountsStateFlow: StateFlow<BuyDiscountsState> =
        reduxStateFlow
            .mapStateFlow(
                coroutineScope,
            ) { state -> state.listState }

    fun getState(): StateFlow<BuyDiscountsState> = buyDiscountsStateFlow

    private val reducer: DiscountsReducer = DiscountsReducer()

    private val sideEffectListener: (ReduxSideEffect) -> Unit = { effect ->
        handleSideEffect(effect)
    }

    private fun forwardSideEffect(sideEffect: ReduxSideEffect) {
        sideEffectListener.invoke(sideEffect)
    }

    private fun handleSideEffect(effect: ReduxSideEffect) {
        when (effect) {
            is DiscountsSideEffect.Load -> processLoad(effect)
            else -> Unit
        }
    }

    private fun processLoad(sideEffect: DiscountsSideEffect.Load) {
        // A null job and a finished job both count as not loading, so the next Load starts a fresh
        // fetch.
        val isModelLoading = loadJob?.isActive == true
        if (isModelLoading) {
            return
        } else {
            // The result comes back as another action through dispatch, so the reducer decides the
            // new list state.
            loadJob = envCoroutineScope.launch {
                when (val response = dataLoadInteractor.load()) {
                    is DataLoadResult.Success -> {
                        dispatch(DiscountsAction.DataLoadSuccess(response.data))
                    }
                    is DataLoadResult.Error -> {
                        dispatch(DiscountsAction.DataLoadError)
                    }
                }
            }
        }
    }

    fun dispatch(action: ReduxAction) {
        val state = reduxStateFlow.value
        // The reducer invokes the listener during reduce, before the new state is sent to the bus
        // below.
        val newState =
            reducer.reduce(
                action,
                state,
            ) { sideEffect -> forwardSideEffect(sideEffect) }
        stateEventBus.send(newState)
    }
}
