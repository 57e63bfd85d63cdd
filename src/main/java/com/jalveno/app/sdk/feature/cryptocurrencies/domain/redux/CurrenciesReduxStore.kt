/*
 * Wraps a generic Redux engine for cryptocurrency data, mirroring its state into a StateFlow and
 * turning side effects into loads and one-shot events. Construction reads the initial state,
 * registers the state and side-effect listeners, then dispatches ForceRefresh. Load side effects
 * launch a coroutine on the shared scope that calls the load interactor and feeds the result back
 * as DataLoadSuccess or DataLoadError actions. Refresh side effects emit events on a SharedFlow.
 * refreshJob is the only var and tracks the in-flight load.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesEvent
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.feature.cryptocurrencies.domain.CurrenciesLoadInteractor
import com.jalveno.app.sdk.feature.cryptocurrencies.domain.InitialStateInteractor
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Redux store for cryptocurrencies management
 */
internal class CurrenciesReduxStore @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    private val scope: ReduxCoroutineScope,
    private val loadInteractor: CurrenciesLoadInteractor
) {

    private val initialState = initialStateInteractor.getInitialState()
    private val reducer = CurrenciesReducer()
    private val redux = Redux(reducer, initialState, scope)

    private val _state = MutableStateFlow(initialState)
    /**
     * Current state of cryptocurrencies as a StateFlow
     */
    val state: StateFlow<CryptoCurrenciesState> = _state

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects is
     * dropped, and a late collector never sees past events.
     */
    private val _events = MutableSharedFlow<CryptoCurrenciesEvent>()
    /**
     * Events stream for currency operations
     */
    val events: SharedFlow<CryptoCurrenciesEvent> = _events

    private var refreshJob: Job? = null

    init {
        // States that are not CryptoCurrenciesState are ignored, leaving the previous value in
        // place.
        redux.setStateListener { newState ->
            if (newState is CryptoCurrenciesState) {
                _state.value = newState
            }
        }
        // Registered before the initial dispatch below, so any side effect that dispatch yields
        // reaches handleSideEffect.
        redux.setSideEffectListener(::handleSideEffect)

        // Trigger initial data load when the store is created
        dispatch(CurrenciesAction.ForceRefresh)
    }

    /**
     * Dispatch an action to the store
     * @param action The action to process
     */
    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }

    private fun handleSideEffect(sideEffect: ReduxSideEffect) {
        // There is no else branch, so any other side effect type is silently ignored.
        when (sideEffect) {
            is CurrenciesSideEffect.Load -> processLoad(sideEffect)
            is CurrenciesSideEffect.Refreshing -> processRefreshing(sideEffect)
            is CurrenciesSideEffect.RefreshSuccess -> processRefreshSuccess(sideEffect)
            is CurrenciesSideEffect.RefreshError -> processRefreshError(sideEffect)
        }
    }

    private fun processLoad(sideEffect: CurrenciesSideEffect.Load) {
        val currentJob = refreshJob
        // A Load arriving while a load is still running is dropped, even when its skipCache
        // differs.
        if (currentJob?.isActive == true) {
            return
        }

        // The job is stored so the isActive check above can see it; once it completes, the next
        // Load starts a new one.
        refreshJob = scope.launch {
            delay(1)
            val result = loadInteractor.loadCurrencies(sideEffect.skipCache)
            // Each result goes back through dispatch, so the reducer, not this store, decides the
            // resulting state.
            when (result) {
                is GetCurrenciesResult.Success -> dispatch(CurrenciesAction.DataLoadSuccess(result))
                is GetCurrenciesResult.Error -> dispatch(CurrenciesAction.DataLoadError(result.error))
            }
        }
    }

    private fun processRefreshing(sideEffect: CurrenciesSideEffect.Refreshing) {
        // emit suspends and this listener does not, so each event is emitted from its own launched
        // coroutine.
        scope.launch {
            _events.emit(CryptoCurrenciesEvent.Refreshing)
        }
    }

    private fun processRefreshSuccess(sideEffect: CurrenciesSideEffect.RefreshSuccess) {
        scope.launch {
            _events.emit(CryptoCurrenciesEvent.RefreshSuccess)
        }
    }

    private fun processRefreshError(sideEffect: CurrenciesSideEffect.RefreshError) {
        scope.launch {
            _events.emit(CryptoCurrenciesEvent.RefreshError(sideEffect.error))
        }
    }

}
