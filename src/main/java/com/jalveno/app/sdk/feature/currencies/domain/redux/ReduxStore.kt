/*
 * Holds the fiat currencies state as a StateFlow and feeds actions through a Redux instance built
 * on Reducer. Each Load side effect launches FiatCurrenciesInteractor in the environment scope and
 * dispatches LoadSuccess or LoadError with the result. Every new state is copied into the flow,
 * and construction starts a forced load at once.
 */
package com.jalveno.app.sdk.feature.currencies.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesState
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrencyException
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.currencies.domain.FiatCurrenciesInteractor
import com.jalveno.app.sdk.feature.currencies.domain.FiatCurrenciesLoadResult
import com.valsarex.system.utils.logError
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ReduxStore @Inject constructor(
	private val fiatCurrencyInteractor: FiatCurrenciesInteractor,
	private val envCoroutineScope: EnvCoroutineScope,
) {

	private var loadJob: Job? = null

	private val redux = Redux(
		reducer = Reducer(),
		initialState = initialState()
	)

	/**
	 * Starts at None, matching the Redux initial state, and is declared above the init block so it
	 * exists before anything is published.
	 */
	private val mutableState = MutableStateFlow(initialState())
	val state: StateFlow<FiatCurrenciesState> = mutableState

	init {
		// Both listeners are set before the first dispatch so that the ForceRefresh below is
		// handled by them.
		redux.setStateListener(::publishState)
		redux.setSideEffectListener(::handleSideEffect)
		dispatch(Action.ForceRefresh)
	}

	private fun publishState(state: ReduxState) {
		if (state is FiatCurrenciesState) {
			mutableState.value = state
		}
	}

	private fun handleSideEffect(sideEffect: ReduxSideEffect) {
		when (sideEffect) {
			is SideEffect.Load -> {
				// A new load replaces the one still running.
				loadJob?.cancel()

				// Runs in the environment scope rather than the caller's; loadJob keeps the job so
				// the next Load can cancel it.
				loadJob = envCoroutineScope.launch {
					try {
						val result = fiatCurrencyInteractor.getCurrencies(sideEffect.skipCache)

						when (result) {
							is FiatCurrenciesLoadResult.Success -> redux.dispatch(
								Action.LoadSuccess(
									result.data
								)
							)

							is FiatCurrenciesLoadResult.Error -> redux.dispatch(
								Action.LoadError(
									result.error
								)
							)
						}
					} catch (e: CancellationException) {
						// Do nothing
					} catch (e: FiatCurrencyException) {
						// Logged and turned into LoadError, the same outcome as an Error result
						// from the interactor.
						logError(e)

						redux.dispatch(Action.LoadError(e))
					}
				}
			}
		}
	}

	private fun initialState(): FiatCurrenciesState = FiatCurrenciesState.None

	/**
	 * Entry point for outside actions; load results are dispatched internally from
	 * handleSideEffect.
	 */
	fun dispatch(action: ReduxAction) {
		redux.dispatch(action)
	}
}
