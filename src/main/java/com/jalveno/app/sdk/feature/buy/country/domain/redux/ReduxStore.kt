/*
 * Runs the country-list state machine and the network load it triggers. Actions pass through
 * dispatch into redux. Its state listener mirrors each new state into the state flow, and its
 * side-effect listener starts a coroutine on DoLoad. That coroutine calls the interactor, emits a
 * one-off event on effects, and then dispatches LoadSuccess or LoadError back into redux.
 */
package com.jalveno.app.sdk.feature.buy.country.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountriesException
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryListState
import com.jalveno.app.sdk.api.buy.countries.events.BuyCountryLoadingEvents
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.buy.country.domain.BuyCountriesInteractor
import com.jalveno.app.sdk.feature.buy.country.domain.BuyCountriesLoadResult
import com.valsarex.system.utils.logError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class ReduxStore @Inject constructor(
    private val interactor: BuyCountriesInteractor,
    private val scope: EnvCoroutineScope
) {
    /**
     * Holds the latest load; each DoLoad cancels it before starting another.
     */
    private var job: Job? = null

    private val redux = Redux(Reducer(), initialState())

    /**
     * Starts at the same None state as redux, so collectors see a value before any dispatch.
     */
    private val mutableState: MutableStateFlow<BuyCountryListState> =
        MutableStateFlow(initialState())

    val state: StateFlow<BuyCountryListState> = mutableState

    /**
     * This flow has no replay or buffer. Events emitted while nobody collects are lost, and emit
     * waits for the current collectors before the matching action is dispatched.
     */
    private val sideEffects: MutableSharedFlow<BuyCountryLoadingEvents> = MutableSharedFlow()
    private val sideEffectsFlow: SharedFlow<BuyCountryLoadingEvents> = sideEffects

    val effects: SharedFlow<BuyCountryLoadingEvents>
        get() = sideEffectsFlow

    init {
        redux.setStateListener { newState ->
            publishState(newState)
        }
        redux.setSideEffectListener { sideEffect ->
            handleSideEffect(sideEffect)
        }
    }

    private fun handleSideEffect(sideEffect: ReduxSideEffect) {
        when (sideEffect) {
            is SideEffect.DoLoad -> {
                // Cancelling first stops an earlier fetch, at its next suspension point, from
                // dispatching its result after a newer request.
                job?.cancel()
                job = scope.launch {
                    try {
                        // A cancelled fetch ends silently with no action, so the state stays in
                        // its loading form until the newer fetch reports.
                        when (val result = interactor.getCountries()) {
                            is BuyCountriesLoadResult.Success -> {
                                sideEffects.emit(BuyCountryLoadingEvents.Success)
                                redux.dispatch(Action.LoadSuccess(result.data))
                            }
                            is BuyCountriesLoadResult.Error -> {
                                sideEffects.emit(BuyCountryLoadingEvents.Error(BuyCountriesException()))
                                redux.dispatch(Action.LoadError(result.error))
                            }
                        }
                    } catch (e: CancellationException) {
                        // cancelled
                    } catch (e: BuyCountriesException) {
                        // A thrown BuyCountriesException takes the same path as an Error result:
                        // the event goes out first, then LoadError. Other exceptions are not
                        // caught here.
                        logError(e)
                        sideEffects.emit(BuyCountryLoadingEvents.Error(e))
                        redux.dispatch(Action.LoadError(e))
                    }
                }
            }
        }
    }

    fun dispatch(action: Action) {
        redux.dispatch(action)
    }

    private fun publishState(newState: ReduxState) {
        // States of any other type are ignored rather than published.
        if (newState is BuyCountryListState) {
            mutableState.value = newState
        }
    }

    private fun initialState(): BuyCountryListState {
        return BuyCountryListState.None
    }
}
