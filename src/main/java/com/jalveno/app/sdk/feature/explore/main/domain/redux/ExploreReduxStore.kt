/*
 * Holds the explore screen's state and connects the data reducer to loading and event publishing.
 * Actions go through dispatch to Redux, and the state listener copies each new state into
 * stateFlow. The public state combines that flow with the watchlist tickers so coins carry their
 * watchlist flag. Side effects from the reducer either start a load, whose result comes back
 * through dispatch as DataDidLoad or DataLoadError, or are emitted on events. Properties are
 * initialised in declaration order, so state is built before redux and both listeners are attached
 * in init.
 */
package com.jalveno.app.sdk.feature.explore.main.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.main.entity.CategoryData
import com.jalveno.app.sdk.api.explore.main.entity.ExploreContentState
import com.jalveno.app.sdk.api.explore.main.entity.ExploreData
import com.jalveno.app.sdk.api.explore.main.entity.ExploreEvent
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.feature.explore.main.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.explore.main.domain.DataLoadResult
import com.jalveno.app.sdk.feature.explore.main.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ExploreReduxStore @Inject constructor(
    private val mainFilterFeature: ExploreMainFilterFeature,
    private val coroutineScope: ReduxCoroutineScope,
    private val initialStateInteractor: InitialStateInteractor,
    private val dataLoadInteractor: DataLoadInteractor,
    private val watchlistFeature: WatchlistFeature,
) {

    /**
     * Seeded with the interactor's empty content state; the reducer's outputs are written here by
     * the state listener.
     */
    private val stateFlow = MutableStateFlow<ExploreContentState>(initialStateInteractor.getEmptyContentState())

    /**
     * Recomputed whenever either the content state or the watchlist tickers change, so adding a
     * coin to the watchlist re-marks the data without reloading. Eager sharing starts collecting
     * in the scope at once, and until the combine emits, the value is stateFlow's unmarked value.
     */
    val state: StateFlow<ExploreContentState> = stateFlow
        .combine(watchlistFeature.tickersState) { state, watchlistTickers ->
            applyTickerIds(state, watchlistTickers.ids)
        }
        .stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            stateFlow.value
        )

    /**
     * The initial state is read from state at construction, which at that point is the seed value
     * passed to stateIn.
     */
    private val redux = Redux(
        reducer = ExploreDataReducer(),
        initialState = state.value,
        reduxScope = coroutineScope,
    )

    /**
     * No replay or buffer is configured, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val _events = MutableSharedFlow<ExploreEvent>()
    internal val events: SharedFlow<ExploreEvent> = _events

    /**
     * Routes each type to its matching overload. The when is a statement, so side effects of any
     * other type are ignored.
     */
    private val sideEffectHandler: (ReduxSideEffect) -> Unit = { sideEffect ->
        when (sideEffect) {
            is ExploreSideEffect.Load -> processSideEffect(sideEffect)
            is ExploreSideEffect.Refreshing -> processSideEffect(sideEffect)
            is ExploreSideEffect.RefreshSuccess -> processSideEffect(sideEffect)
            is ExploreSideEffect.RefreshError -> processSideEffect(sideEffect)
        }
    }

    /**
     * Tracks the single load in flight so that a new Load can cancel the previous one.
     */
    private var loadJob: Job? = null

    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }

    init {
        redux.setStateListener { newState ->
            if (newState is ExploreContentState) {
                stateFlow.update { newState }
            }
        }
        redux.setSideEffectListener(sideEffectHandler)
    }

    /**
     * Merges ticker ids from watchlist feature into the current explore data
     */
    private fun applyTickerIds(state: ExploreContentState, tickerIds: List<String>): ExploreContentState {
        // Empty variants carry no coins and pass through unchanged. Both data variants are copied
        // with freshly marked data.
        return when (state) {
            is ExploreContentState.Empty,
            is ExploreContentState.EmptyAndError -> state
            is ExploreContentState.EmptyAndLoading -> state
            is ExploreContentState.Data -> state.copy(
                exploreData = markWatchlisted(state.exploreData, tickerIds)
            )
            is ExploreContentState.DataAndLoading -> state.copy(
                exploreData = markWatchlisted(state.exploreData, tickerIds)
            )
        }
    }

    private fun markWatchlisted(exploreData: ExploreData, tickerIds: List<String>): ExploreData {
        // Only CategoryData items are rebuilt. Each coin's isInWatchlist is recomputed with a
        // linear search of tickerIds, so a coin that has left the watchlist is unmarked.
        val items = exploreData.items.map { category ->
            if (category !is CategoryData) return@map category
            category.copy(
                coins = category.coins.map { coin ->
                    coin.copy(isInWatchlist = coin.ticker in tickerIds)
                }
            )
        }
        return exploreData.copy(items = items)
    }

    // Side Effect Processing

    private fun processSideEffect(sideEffect: ExploreSideEffect.Load) {
        // With repeated LoadOrRefresh, a superseded load that is still suspended is cancelled and
        // does not dispatch its result.
        loadJob?.cancel()
        loadJob = coroutineScope.launch {
            // A cancellable suspension point, so a load cancelled right after launch stops here
            // before calling the interactor.
            delay(1)
            // The filter period is read when the load runs, not when the action was dispatched.
            val period = mainFilterFeature.state.value.period
            // Perform loading
            val result = dataLoadInteractor.load(period = period)
            // The outcome goes back through the reducer as an action, which then decides between
            // Data, EmptyAndError and a RefreshError effect.
            when (result) {
                is DataLoadResult.Success -> dispatch(ExploreAction.DataDidLoad(data = result.data))
                is DataLoadResult.Error -> dispatch(ExploreAction.DataLoadError(cause = result.cause))
            }
        }
    }

    private fun processSideEffect(sideEffect: ExploreSideEffect.RefreshError) {
        // Emitting is launched in the scope because the side-effect handler is a plain
        // non-suspending function and emit may suspend.
        coroutineScope.launch {
            _events.emit(ExploreEvent.RefreshError(sideEffect.cause))
        }
    }

    private fun processSideEffect(sideEffect: ExploreSideEffect.RefreshSuccess) {
        coroutineScope.launch {
            _events.emit(ExploreEvent.RefreshSuccess)
        }
    }

    private fun processSideEffect(sideEffect: ExploreSideEffect.Refreshing) {
        coroutineScope.launch {
            _events.emit(ExploreEvent.Refreshing)
        }
    }
}
