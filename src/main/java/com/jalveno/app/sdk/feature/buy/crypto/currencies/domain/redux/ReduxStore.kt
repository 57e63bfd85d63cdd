/*
 * Wires Reducer into a Redux instance and exposes that instance's state as a StateFlow, starting
 * from None. Callers dispatch actions. When the reducer emits DoLoad, the side-effect listener
 * launches a coroutine on the injected scope. That coroutine asks the interactor for currencies
 * and dispatches LoadSuccess or LoadError back into the same Redux instance, which produces the
 * next state.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyException
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.BuyCryptoCurrenciesLoadResult
import com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.BuyCryptoCurrencyInteractor
import com.valsarex.system.utils.logError

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReduxStore @Inject constructor(
    private val interactor: BuyCryptoCurrencyInteractor,
    private val scope: EnvCoroutineScope
) {
    private val redux = Redux(
        Reducer(),
        initialState(),
    )

    /**
     * Mirrors the Redux state for observers. Only the state listener set in init writes to it, and
     * it starts at None to match Redux.
     */
    private val mutableState =
        MutableStateFlow<BuyCryptoCurrencyListState>(initialState())
    val state: StateFlow<BuyCryptoCurrencyListState> = mutableState
    /**
     * Holds the latest load coroutine so that a new DoLoad can cancel it.
     */
    private var job: Job? = null

    init {
        redux.setStateListener { state ->
            (state as? BuyCryptoCurrencyListState)?.let { mutableState.value = it }
        }
        redux.setSideEffectListener { sideEffect ->
            if (sideEffect is SideEffect.DoLoad) {
                // Only one load runs at a time; a new request replaces the previous one.
                job?.cancel()
                job = scope.launch {
                    // A cancelled load is swallowed without dispatching, so a replaced request
                    // never reports a result. A BuyCryptoCurrencyException thrown by the
                    // interactor is logged and turned into LoadError, just like an Error result.
                    try {
                        when (val result =
                            interactor.getCurrencies(skipCache = sideEffect.skipCache)) {
                            is BuyCryptoCurrenciesLoadResult.Error -> redux.dispatch(
                                Action.LoadError(
                                    result.error
                                )
                            )

                            is BuyCryptoCurrenciesLoadResult.Success -> redux.dispatch(
                                Action.LoadSuccess(result.data)
                            )
                        }
                    } catch (ignore: CancellationException) {
                    } catch (ignore: BuyCryptoCurrencyException) {
                        logError(ignore)
                        redux.dispatch(
                            Action.LoadError(ignore)
                        )
                    }
                }
            }
        }
    }

    private fun initialState(): BuyCryptoCurrencyListState = BuyCryptoCurrencyListState.None

    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }
}
