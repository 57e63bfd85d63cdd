/*
 * Keeps the coins list state for the explore screen by combining the filter state, the loaded coin
 * data and the watchlist tickers into one StateFlow, marking coins whose ticker is in the
 * watchlist. Actions go through dispatch, which runs the reducer on the current content and
 * publishes the result on the data-state bus; the combined flow then re-emits it. Side effects
 * from the reducer launch load jobs on the shared scope. Load results and period changes come back
 * in as actions, and failed loads become error actions.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.coins.CoinsData
import com.jalveno.app.sdk.api.explore.coins.CoinsDataState
import com.jalveno.app.sdk.api.explore.coins.CoinsState
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.toCoroutineScope
import com.jalveno.app.sdk.feature.explore.coins.domain.CoinsDataStateEventBus
import com.jalveno.app.sdk.feature.explore.coins.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.explore.coins.domain.FilterEventBus
import com.jalveno.app.sdk.feature.explore.coins.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.valsarex.system.utils.logError
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class CoinsReduxStore @Inject constructor(
    private val dataStateEventBus: CoinsDataStateEventBus,
    private val filterEventBus: FilterEventBus,
    private val dataLoadInteractor: DataLoadInteractor,
    private val initialStateInteractor: InitialStateInteractor,
    private val exploreMainFilterFeature: ExploreMainFilterFeature,
    private val watchlistFeature: WatchlistFeature,
    private val reduxCoroutineScope: ReduxCoroutineScope
) {

    private val scope: CoroutineScope = reduxCoroutineScope.toCoroutineScope()

    /**
     * Eagerly starts collecting on construction. Because combine waits until all three sources
     * have emitted once, the initial state from initialStateInteractor is exposed until then.
     */
    val state: StateFlow<CoinsState> = combine(
        filterEventBus.state,
        dataStateEventBus.state,
        watchlistFeature.tickersState
    ) { filterState, coinsDataState, tickersState ->
        CoinsState(
            filter = filterState,
            content = coinsDataState.applyWatchlistToState(tickersState.ids)
        )
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = initialStateInteractor.initialState()
    )

    private val reducer = CoinsListDataReducer()

    /**
     * Passed to the reducer so that each side effect it emits is routed to processSideEffect.
     */
    private val effectHandler: (ReduxSideEffect) -> Unit = { processSideEffect(it) }
    private var sideEffectJob: Job? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so state, reducer
     * and effectHandler already exist when the observers start dispatching; moving this block
     * above them would let dispatch read uninitialized fields.
     */
    init {
        observeLoadData()
        observePeriodFilter()
    }

    // Marks watchlisted coins in every state that carries coin data; empty states are returned as is.
    private fun CoinsDataState.applyWatchlistToState(ids: List<String>): CoinsDataState = when (this) {
        is CoinsDataState.Empty,
        is CoinsDataState.EmptyAndLoading,
        is CoinsDataState.EmptyAndError -> this
        is CoinsDataState.Data -> copy(data = data.markWatchlisted(ids))
        is CoinsDataState.DataAndRefreshing -> copy(data = data.markWatchlisted(ids))
        is CoinsDataState.DataAndRefreshingSearch -> copy(data = data.markWatchlisted(ids))
        is CoinsDataState.DataAndLoadingMore -> copy(data = data.markWatchlisted(ids))
    }

    /**
     * Each coin is checked against the whole ids list; with ids ["BTC"], only the coin whose
     * ticker is "BTC" gets isInWatchlist true, and all others are set to false.
     */
    private fun CoinsData.markWatchlisted(ids: List<String>): CoinsData = copy(
        list = list.map { coin -> coin.copy(isInWatchlist = coin.ticker in ids) }
    )

    private fun observeLoadData() {
        scope.launch {
            dataLoadInteractor.coinsFlow.collect { data ->
                dispatch(CoinsListAction.DataDidLoad(data))
            }
        }
    }

    private fun observePeriodFilter() {
        scope.launch {
            // The first period value also passes distinctUntilChangedBy, so one ReloadCurrent is
            // dispatched as soon as the filter state first emits, and again only when the period
            // differs from the previous one.
            exploreMainFilterFeature.state.distinctUntilChangedBy { it.period }.collect {
                // Reload the current list whenever the period changes
                dispatch(CoinsListAction.ReloadCurrent)
            }
        }
    }

    private fun processLoadMore(
        @Suppress("unused") effect: CoinsListSideEffect.LoadMore
    ) {
        // Only one load job runs at a time: a LoadMore still in flight is cancelled when a new
        // effect arrives, and its CancellationException is swallowed in withErrorProcessing.
        sideEffectJob?.cancel()
        sideEffectJob = scope.launch {
            withErrorProcessing { dataLoadInteractor.loadMore() }
        }
    }

    private fun processLoadStart(
        @Suppress("unused") effect: CoinsListSideEffect.LoadStart
    ) {
        sideEffectJob?.cancel()
        sideEffectJob = scope.launch {
            withErrorProcessing { dataLoadInteractor.loadStart() }
        }
    }

    private fun processReloadCurrent(
        @Suppress("unused") effect: CoinsListSideEffect.ReloadCurrent
    ) {
        sideEffectJob?.cancel()
        sideEffectJob = scope.launch {
            withErrorProcessing { dataLoadInteractor.reloadCurrent() }
        }
    }

    private fun processSideEffect(effect: ReduxSideEffect) {
        when (effect) {
            is CoinsListSideEffect.LoadStart -> processLoadStart(effect)
            is CoinsListSideEffect.LoadMore -> processLoadMore(effect)
            is CoinsListSideEffect.ReloadCurrent -> processReloadCurrent(effect)
        }
    }

    private suspend fun withErrorProcessing(
        block: suspend () -> Unit
    ) {
        // Cancellation is caught first so that a job replaced by a newer effect does not dispatch
        // DataLoadError.
        try {
            block.invoke()
        } catch (e: CancellationException) {
            // Cancellation is silently ignored
        } catch (e: Throwable) {
            logError(tag = "CoinsReduxStore", throwable = e)
            dispatch(CoinsListAction.DataLoadError(e))
        }
    }

    fun dispatch(action: ReduxAction) {
        // The reducer sees the watchlist-marked content, and its result goes to the bus, not
        // straight into state; state shows the change only after combine re-emits on scope.
        state.value.content.let { coinsDataState ->
            val newDataState = reducer.reduce(action, coinsDataState) {
                // Side effects run while the reducer is still reducing, so the load job may start
                // before the new state is sent on the bus.
                effectHandler(it)
            }
            dataStateEventBus.sendState(newDataState)
        }
    }

    /**
     * Dispatches nothing itself; it only resets the period in the interactor.
     */
    fun refresh() {
        dataLoadInteractor.resetPeriod()
    }
}
