/*
 * Exposes the watchlist by handing edits and refreshes to WatchlistInteractor and republishing its
 * content and ticker flows. At construction it starts two collectors in the environment coroutine
 * scope. One refreshes the list when the explore filter's period changes. The other logs an app
 * event carrying the ticker ids on every emission of the tickers flow.
 */
package com.jalveno.app.sdk.feature.watchlist

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.watchlist.domain.WatchlistInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

internal class WatchlistFeatureImpl @Inject constructor(
    private val watchlistInteractor: WatchlistInteractor,
    private val dispatchers: Dispatchers,
    private val exploreMainFilterFeature: ExploreMainFilterFeature,
    private val envCoroutineScope: EnvCoroutineScope,
    private val appEventsFeature: AppEventsFeature
) : WatchlistFeature {
    /**
     * Defined as a getter rather than a stored value, so it reads watchlistTickersState on each
     * access even though that property is declared further down.
     */
    override val contentState
        get() = watchlistTickersState

    private val watchlistTickersState = watchlistInteractor.contentFlow

    override val tickersState = watchlistInteractor.tickersFlow

    /**
     * Has to stay below the property initializers, because initializers and init blocks run in the
     * order they are declared; moved higher, observeStateTickers would collect tickersState before
     * it is assigned.
     */
    init {
        observePeriodFilter()
        observeStateTickers()
    }

    // Refreshes the watchlist each time the selected period of the filter changes.
    private fun observePeriodFilter() {
        // The first filter that arrives always passes distinctUntilChangedBy and triggers a
        // refresh. After that, a refresh runs only when the period differs from the previous
        // filter's, so two filters in a row with the same period cause one refresh.
        envCoroutineScope.launch(dispatchers.unconfinedDispatcher()) {
            exploreMainFilterFeature.state
                .distinctUntilChangedBy { filter -> filter.period }
                .collect {
                    refresh()
                }
        }
    }

    private fun observeStateTickers() {
        envCoroutineScope.launch(dispatchers.unconfinedDispatcher()) {
            tickersState.collect {
                appEventsFeature.logEvent(AppEvent.Explore.Watchlist.OnWatchlistChanged(it.ids))
            }
        }
    }

    override fun addTicker(ticker: String) {
        watchlistInteractor.moveTickerToTop(ticker)
    }

    override fun clear() {
        // Unlike refresh, this passes true to the interactor's refresh.
        watchlistInteractor.refresh(true)
    }

    override fun refresh() {
        watchlistInteractor.refresh()
    }

    override fun removeTicker(ticker: String) {
        watchlistInteractor.removeTicker(ticker)
    }

}
