/*
 * Maps each action and the current list state to the next state, and hands at most one load
 * request to the side-effect listener before returning. Refresh always asks for a load that skips
 * the cache. RefreshIfEmpty asks for a cached load only from None. Load results replace the state
 * outright.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListState
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListState.Data
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListState.DataAndLoading
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListState.DataLoadingError
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListState.None
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListState.NoneAndLoading
import com.valsarex.system.utils.log

class Reducer : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): ReduxState {

        // The cast throws for any other state type; ReduxStore always starts the state at None.
        val oldState = state as BuyCryptoCurrencyListState
        val oldAction = action
        val newState: BuyCryptoCurrencyListState
        val sideEffect: SideEffect?
        when (action) {
            Action.Refresh -> {
                sideEffect = SideEffect.DoLoad(skipCache = true)
                // Existing data stays visible while reloading, so Data(d) becomes
                // DataAndLoading(d); None and an error have nothing to show and become
                // NoneAndLoading.
                newState = when (oldState) {
                    None -> {
                        NoneAndLoading
                    }

                    NoneAndLoading -> NoneAndLoading

                    is Data -> DataAndLoading(oldState.data)
                    is DataAndLoading -> DataAndLoading(oldState.data)
                    is DataLoadingError -> {
                        NoneAndLoading
                    }
                }
            }

            Action.RefreshIfEmpty -> {
                // Data, an error or a running load all count as not empty, so nothing is requested
                // and the same state is returned.
                if (oldState is None) {
                    sideEffect = SideEffect.DoLoad(skipCache = false)
                    newState = NoneAndLoading
                } else {
                    newState = oldState
                    sideEffect = null
                }
            }

            is Action.LoadSuccess -> {
                sideEffect = null
                // Replaces the state whatever it was before, so a result that arrives after
                // another action still becomes Data.
                newState = Data(action.data)
            }

            is Action.LoadError -> {
                sideEffect = null
                newState = DataLoadingError
            }

            else -> {
                // Any other ReduxAction passes through unchanged with no side effect.
                sideEffect = null
                newState = oldState
            }
        }

        log("BuyCryptoCurrencyRedux redux: ${oldState.javaClass.simpleName} + ${oldAction.javaClass.simpleName} -> ${newState.javaClass.simpleName} + ${sideEffect?.let { it.javaClass.simpleName }}")
        log("BuyCryptoCurrencyRedux redux: sideEffect = ${sideEffect?.let { it.javaClass.simpleName }}")
        log("BuyCryptoCurrencyRedux redux: action = ${action.javaClass.simpleName}")
        log("BuyCryptoCurrencyRedux redux: newState = ${newState.javaClass.simpleName}")

        // The listener is called synchronously here, before the new state is returned to the
        // caller.
        sideEffect?.let { sideEffectListener(it) }
        return newState
    }
}
