/*
 * Computes the next crypto currencies state from the current state and an action, and reports side
 * effects through a callback. Only CurrenciesAction values change anything: Refresh and
 * ForceRefresh start a load, and DataLoadSuccess and DataLoadError finish one. A load is either a
 * first load with no data shown (NoneAndLoading) or a refresh that keeps the old data visible
 * (DataAndRefreshing). Results are applied only while one of those two loading states is current.
 * Every call logs the transition, hands the side effects to the listener in list order, and then
 * returns the new state.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesDataState
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import com.valsarex.system.utils.logDebug

/**
 * Holds no fields, so each call depends only on its arguments.
 */
class CurrenciesReducer : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> CryptoCurrenciesState {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): CryptoCurrenciesState {
        // This cast is unchecked: a state of any other type throws ClassCastException here, so
        // this reducer must only be given the crypto currencies state.
        val currentState = state as CryptoCurrenciesState
        var newState: CryptoCurrenciesState = currentState
        // Stays null when the action causes no side effect; the logging and dispatch below treat
        // null as an empty list.
        var sideEffects: MutableList<ReduxSideEffect>? = null

        when (action) {
            is CurrenciesAction -> {
                when (action) {

                    is CurrenciesAction.ForceRefresh -> {
                        // ForceRefresh mirrors Refresh below, except that every Load it emits has
                        // skipCache = true.
                        when (currentState) {
                            is CryptoCurrenciesState.None,
                            is CryptoCurrenciesState.NoneAndError,
                            is CryptoCurrenciesState.EmptyData -> {
                                // There is no data to keep, so all three idle no-data states
                                // collapse into one loading state with a single Load effect; a
                                // first load emits no Refreshing effect.
                                newState = CryptoCurrenciesState.NoneAndLoading
                                sideEffects = mutableListOf(
                                    CurrenciesSideEffect.Load(skipCache = true),
                                )
                            }
                            is CryptoCurrenciesState.NoneAndLoading -> Unit
                            is CryptoCurrenciesState.Data -> {
                                // The old data stays in the new state, so it is still present
                                // while the reload runs.
                                newState = CryptoCurrenciesState.DataAndRefreshing(
                                    data = currentState.data,
                                )
                                // Load comes before Refreshing, and the listener receives them in
                                // that order.
                                sideEffects = mutableListOf(
                                    CurrenciesSideEffect.Load(skipCache = true),
                                    CurrenciesSideEffect.Refreshing,
                                )
                            }
                            is CryptoCurrenciesState.DataAndRefreshError -> {
                                newState = CryptoCurrenciesState.DataAndRefreshing(
                                    data = currentState.data,
                                )
                                sideEffects = mutableListOf(
                                    CurrenciesSideEffect.Load(skipCache = true),
                                    CurrenciesSideEffect.Refreshing,
                                )
                            }
                            is CryptoCurrenciesState.DataAndRefreshing -> Unit
                        }
                    }

                    is CurrenciesAction.Refresh -> {
                        // The already-loading states, NoneAndLoading and DataAndRefreshing, fall
                        // through to Unit, so a repeated refresh emits no second Load and leaves
                        // the state unchanged.
                        when (currentState) {
                            is CryptoCurrenciesState.None,
                            is CryptoCurrenciesState.NoneAndError,
                            is CryptoCurrenciesState.EmptyData -> {
                                // Example: NoneAndError + Refresh gives NoneAndLoading with
                                // [Load(skipCache = false)]. The skipCache value is the only
                                // difference from the ForceRefresh path.
                                newState = CryptoCurrenciesState.NoneAndLoading
                                sideEffects = mutableListOf(
                                    CurrenciesSideEffect.Load(skipCache = false),
                                )
                            }

                            is CryptoCurrenciesState.NoneAndLoading -> Unit
                            is CryptoCurrenciesState.Data -> {
                                newState = CryptoCurrenciesState.DataAndRefreshing(
                                    data = currentState.data,
                                )
                                sideEffects = mutableListOf(
                                    CurrenciesSideEffect.Load(skipCache = false),
                                    CurrenciesSideEffect.Refreshing,
                                )
                            }
                            is CryptoCurrenciesState.DataAndRefreshError -> {
                                // Retrying after a failed refresh drops the stored error and keeps
                                // only the data.
                                newState = CryptoCurrenciesState.DataAndRefreshing(
                                    data = currentState.data,
                                )
                                sideEffects = mutableListOf(
                                    CurrenciesSideEffect.Load(skipCache = false),
                                    CurrenciesSideEffect.Refreshing,
                                )
                            }
                            is CryptoCurrenciesState.DataAndRefreshing -> Unit
                        }
                    }

                    is CurrenciesAction.DataLoadSuccess -> {
                        // A result is applied only in one of the two loading states and is ignored
                        // in any other. So once one result has been applied, a later one changes
                        // nothing until a new load starts.
                        when (currentState) {
                            is CryptoCurrenciesState.NoneAndLoading -> {
                                // The lists are taken as received, and empty lists still give
                                // Data, since this reducer never produces EmptyData.
                                newState = CryptoCurrenciesState.Data(
                                    data = CryptoCurrenciesDataState(
                                        allCurrencies = action.result.allCurrencies,
                                        enabledCurrencies = action.result.enabledCurrencies,
                                    ),
                                )
                            }
                            is CryptoCurrenciesState.DataAndRefreshing -> {
                                // Replaces the old data entirely rather than merging with it.
                                newState = CryptoCurrenciesState.Data(
                                    data = CryptoCurrenciesDataState(
                                        allCurrencies = action.result.allCurrencies,
                                        enabledCurrencies = action.result.enabledCurrencies,
                                    ),
                                )
                                // RefreshSuccess is emitted only for a refresh; a first load from
                                // NoneAndLoading finishes with no side effect.
                                sideEffects = mutableListOf(
                                    CurrenciesSideEffect.RefreshSuccess,
                                )
                            }
                            else -> Unit
                        }
                    }

                    is CurrenciesAction.DataLoadError -> {
                        when (currentState) {
                            is CryptoCurrenciesState.NoneAndLoading -> {
                                // With no data to fall back on, the error becomes the state
                                // itself, and no side effect is emitted.
                                newState = CryptoCurrenciesState.NoneAndError(
                                    error = action.error,
                                )
                            }
                            is CryptoCurrenciesState.DataAndRefreshing -> {
                                // A failed refresh keeps the last good data, attaches the error,
                                // and also reports it as RefreshError.
                                newState = CryptoCurrenciesState.DataAndRefreshError(
                                    data = currentState.data,
                                    error = action.error,
                                )
                                sideEffects = mutableListOf(
                                    CurrenciesSideEffect.RefreshError(action.error),
                                )
                            }
                            else -> Unit
                        }
                    }

                }
            }

            else -> Unit
        }

        // Builds the log text from class names only, so arguments such as skipCache are not shown.
        // Example: Data + Refresh logs "Data + Refresh -> DataAndRefreshing + [Load,Refreshing]".
        val sideEffectsText = sideEffects?.joinToString(
            prefix = "[",
            postfix = "]",
            separator = ",",
        ) {
            it.getEffectName()
        } ?: "[]"
        logDebug("Crypto currencies reducer: ${currentState::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + $sideEffectsText")
        // The full old and new states are logged through toString on every call, including calls
        // that change nothing.
        logDebug("Crypto currencies reducer: old state = $currentState")
        logDebug("Crypto currencies reducer: new state = $newState")

        // Effects are delivered synchronously and in list order, after logging and before the new
        // state is returned to the caller.
        sideEffects?.forEach {
            sideEffectListener(it)
        }

        return newState
    }

    /**
     * Uses the runtime class's simple name, so an effect is named the same whatever data it
     * carries.
     */
    private fun ReduxSideEffect.getEffectName() = this::class.java.simpleName

}
