/*
 * Coordinates two Redux instances, one for the history list and one for its filters, and merges
 * their states into a single HistoryState flow. Every action goes through dispatch, reaching the
 * filters Redux first and then the list Redux. Side effects from either one become data loads on
 * DataLoadInteractor or one-off HistoryEvents. Loads are also started by each session state
 * emission and by created exchange transactions, and the loaded data or errors come back as list
 * actions. Loads share one job slot, so starting a new load cancels the one before it.
 */
package com.jalveno.app.sdk.feature.history.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.factory.entity.ExchangeEvent
import com.jalveno.app.sdk.api.history.entity.HistoryDataState
import com.jalveno.app.sdk.api.history.entity.HistoryEvent
import com.jalveno.app.sdk.api.history.entity.HistoryFilter
import com.jalveno.app.sdk.api.history.entity.HistoryState
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.toCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.history.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.history.domain.InitialStateInteractor
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class HistoryReduxStore @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    reduxCoroutineScope: ReduxCoroutineScope,
    private val dataLoadInteractor: DataLoadInteractor,
    private val sessionFeature: SessionFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory
) {

    private val scope = reduxCoroutineScope.toCoroutineScope()
    private val initialState = initialStateInteractor.getInitialState()
    /**
     * The list Redux starts from the initial state's content and the filters Redux from its
     * filter. Their state listeners write each half back into mutableState.
     */
    private val listRedux = Redux(
        reducer = HistoryListReducer(),
        initialState = initialState.content,
        reduxScope = reduxCoroutineScope
    )
    private val filtersRedux = Redux(HistoryFiltersReducer(), initialState.filter)
    private val initialFilter: HistoryFilter = initialStateInteractor.filter

    /**
     * Seeded with the full initial state so that state has a value before either reducer runs.
     * Each reduce function replaces only its own half through copy.
     */
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<HistoryState> = mutableState

    /**
     * Created with default settings, so there is no replay and no extra buffer. An event emitted
     * while nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<HistoryEvent>()
    val events: SharedFlow<HistoryEvent> = mutableEvents
    /**
     * Shared by all three load handlers. Cancelling it before each launch means that an earlier
     * load still waiting in its delay never reaches the interactor.
     */
    private var currentJob: Job? = null

    private val listEffectHandler = { effect: ReduxSideEffect ->
        handleListEffect(effect)
    }
    private val filtersEffectHandler = { effect: ReduxSideEffect ->
        handleFiltersEffect(effect)
    }

    /**
     * Listeners are attached before the observers start, so actions dispatched from those
     * collectors already reach the listeners.
     */
    init {
        listRedux.setStateListener(::reduceListState)
        filtersRedux.setStateListener(::reduceFiltersState)
        listRedux.setSideEffectListener(listEffectHandler)
        filtersRedux.setSideEffectListener(filtersEffectHandler)

        observeLoadData()
        observeLoadErrors()
        observeSessionEvents()
        observeExchangeEvents()
    }

    /**
     * If the filters Redux emits ReloadHistory, this re-enters dispatch with ReloadWithFilters.
     * That nested action passes through both Reduxes before the outer call reaches the list Redux.
     */
    fun dispatch(action: ReduxAction) {
        filtersRedux.dispatch(action)
        listRedux.dispatch(action)
    }

    /**
     * Any state that is not a HistoryDataState is ignored, and so is any non-HistoryFilter state
     * in the filters listener below.
     */
    private fun reduceListState(state: ReduxState) {
        if (state is HistoryDataState) {
            mutableState.value = mutableState.value.copy(content = state)
        }
    }

    private fun reduceFiltersState(state: ReduxState) {
        if (state is HistoryFilter) {
            mutableState.value = mutableState.value.copy(filter = state)
        }
    }

    private fun handleFiltersEffect(effect: ReduxSideEffect) {
        when (effect) {
            is HistoryFiltersSideEffect.ReloadHistory -> handleReloadHistory(effect)
        }
    }

    private fun handleListEffect(effect: ReduxSideEffect) {
        when (effect) {
            is HistoryListSideEffect.LoadOrRefresh -> handleLoadOrRefresh(effect)
            is HistoryListSideEffect.ReloadWithFilters -> reloadWithFilters(effect)
            is HistoryListSideEffect.LoadMore -> handleLoadMore(effect)
            is HistoryListSideEffect.RefreshingEvent -> handleRefreshing(effect)
            is HistoryListSideEffect.RefreshSuccessEvent -> handleRefreshSuccess(effect)
            is HistoryListSideEffect.RefreshErrorEvent -> handleRefreshError(effect)
            is HistoryListSideEffect.LoadingMoreEvent -> handleLoadingMore(effect)
            is HistoryListSideEffect.LoadMoreSuccessEvent -> handleLoadMoreSuccess(effect)
            is HistoryListSideEffect.LoadMoreErrorEvent -> handleLoadMoreError(effect)
        }
    }

    private fun observeExchangeEvents() {
        // Only TransactionCreated triggers a reload, and all other exchange events are ignored.
        exchangeFeatureFactory.events.onEach{  exch ->
            when(exch){
                is ExchangeEvent.TransactionCreated -> {dispatch(HistoryListAction.LoadOrRefresh)}
                else -> {}
            }
        }.launchIn(scope)
    }

    /**
     * Each new value is wrapped in DataDidLoad, which lets the list reducer fold it into the
     * content.
     */
    private fun observeLoadData() {
        scope.launch {
            // Skip the current value, react only to newly loaded data
            dataLoadInteractor.stateFlow
                .drop(1)
                .collect { data ->
                    dispatch(HistoryListAction.DataDidLoad(data))
                }
        }
    }

    private fun observeLoadErrors() {
        scope.launch {
            dataLoadInteractor.eventFlow.collect { error ->
                dispatch(HistoryListAction.DataLoadError(error))
            }
        }
    }

    /**
     * The when covers the three session cases but does nothing with them. Every emitted session
     * value, whichever case it is, dispatches LoadOrRefresh.
     */
    private fun observeSessionEvents() {
        scope.launch {
            sessionFeature.state.collect {
                when (it) {
                    SessionEvent.Authorized,
                    SessionEvent.Unauthorized,
                    SessionEvent.AuthorizedAnonym -> Unit
                }
                dispatch(HistoryListAction.LoadOrRefresh)
            }
        }
    }

    /**
     * The filter travels inside the action, which is how the list side receives the newly chosen
     * filter.
     */
    private fun handleReloadHistory(sideEffect: HistoryFiltersSideEffect.ReloadHistory) {
        dispatch(HistoryListAction.ReloadWithFilters(sideEffect.filter))
    }

    /**
     * The one-millisecond delay gives a suspension point where cancellation can land. If two
     * LoadOrRefresh effects arrive back to back, the first job is cancelled during its delay and
     * only the second calls loadOrRefresh.
     */
    private fun handleLoadOrRefresh(sideEffect: HistoryListSideEffect.LoadOrRefresh) {
        currentJob?.cancel()
        currentJob = scope.launch {
            delay(1)
            // The filter is read after the delay, so the load uses whatever filter is current when
            // it actually starts.
            dataLoadInteractor.loadOrRefresh(state.value.filter)
        }
    }

    private fun reloadWithFilters(sideEffect: HistoryListSideEffect.ReloadWithFilters) {
        currentJob?.cancel()
        currentJob = scope.launch {
            delay(1)
            // This uses the filter carried by the effect rather than the one in state.
            dataLoadInteractor.loadOrRefresh(sideEffect.filter)
        }
    }

    /**
     * Because this shares currentJob with the refresh paths, a load-more cancels a pending
     * refresh, and a refresh cancels a pending load-more.
     */
    private fun handleLoadMore(sideEffect: HistoryListSideEffect.LoadMore) {
        currentJob?.cancel()
        currentJob = scope.launch {
            delay(1)
            dataLoadInteractor.loadMore(state.value.filter)
        }
    }

    /**
     * Emitting suspends until subscribers receive the event. Launching it in the scope keeps the
     * side-effect listener from suspending, and each event handler below does the same.
     */
    private fun handleRefreshing(sideEffect: HistoryListSideEffect.RefreshingEvent) {
        scope.launch { mutableEvents.emit(HistoryEvent.Refreshing) }
    }

    private fun handleRefreshSuccess(sideEffect: HistoryListSideEffect.RefreshSuccessEvent) {
        scope.launch { mutableEvents.emit(HistoryEvent.RefreshSuccess) }
    }

    private fun handleRefreshError(sideEffect: HistoryListSideEffect.RefreshErrorEvent) {
        // The error from the side effect is passed unchanged into the public event.
        scope.launch { mutableEvents.emit(HistoryEvent.RefreshError(sideEffect.error)) }
    }

    private fun handleLoadingMore(sideEffect: HistoryListSideEffect.LoadingMoreEvent) {
        scope.launch { mutableEvents.emit(HistoryEvent.LoadingMore) }
    }

    private fun handleLoadMoreSuccess(sideEffect: HistoryListSideEffect.LoadMoreSuccessEvent) {
        scope.launch { mutableEvents.emit(HistoryEvent.LoadMoreSuccess) }
    }

    private fun handleLoadMoreError(sideEffect: HistoryListSideEffect.LoadMoreErrorEvent) {
        scope.launch { mutableEvents.emit(HistoryEvent.LoadMoreError(sideEffect.error)) }
    }
}
