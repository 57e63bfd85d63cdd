/*
 * Maps the current FiatCurrenciesState and an action to the next state, requesting loads through
 * the side-effect callback, which ReduxStore runs as coroutines.
 */
package com.jalveno.app.sdk.feature.currencies.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesState
import com.valsarex.system.utils.logDebug

internal class Reducer : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {

	override fun invoke(
		action: ReduxAction,
		state: ReduxState,
		sideEffectListener: (ReduxSideEffect) -> Unit,
	): ReduxState {
		// Throws ClassCastException if the store is ever given a state that is not a
		// FiatCurrenciesState.
		val fiatState = state as FiatCurrenciesState

		val newState = when (action) {
			is Action.ForceRefresh -> {
				// A load is requested even while one is already running, because ReduxStore
				// cancels the older job. Existing data is kept during the reload, but an error
				// state restarts from NoneAndLoading.
				sideEffectListener(SideEffect.Load(skipCache = true))

				when (fiatState) {
					is FiatCurrenciesState.None -> FiatCurrenciesState.NoneAndLoading
					is FiatCurrenciesState.NoneAndLoading -> FiatCurrenciesState.NoneAndLoading
					is FiatCurrenciesState.Data -> FiatCurrenciesState.DataAndLoading(fiatState.data)
					is FiatCurrenciesState.DataAndLoading -> FiatCurrenciesState.DataAndLoading(
						fiatState.data
					)

					is FiatCurrenciesState.DataLoadingError -> FiatCurrenciesState.NoneAndLoading
				}
			}

			is Action.RefreshIfEmpty -> when (fiatState) {
				is FiatCurrenciesState.None -> {
					// Only the None state triggers a cached load; loading, data and error states
					// come back unchanged.
					sideEffectListener(SideEffect.Load(skipCache = false))
					FiatCurrenciesState.NoneAndLoading
				}

				else -> fiatState
			}

			is Action.LoadSuccess -> FiatCurrenciesState.Data(action.data)

			is Action.LoadError -> FiatCurrenciesState.DataLoadingError

			else -> fiatState
		}

		logDebug("FiatCurrenciesRedux: action = $action")
		logDebug("FiatCurrenciesRedux: newState = $newState")

		return newState
	}
}
