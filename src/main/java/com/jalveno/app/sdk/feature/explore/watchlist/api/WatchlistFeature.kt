package com.jalveno.app.sdk.feature.explore.watchlist.api

import kotlinx.coroutines.flow.StateFlow

/**
 * The mutators return Unit, so callers see their results only through the two state properties.
 */
interface WatchlistFeature {

    val contentState: StateFlow<WatchlistContentState>

    val tickersState: StateFlow<WatchlistTickersState>

    fun addTicker(ticker: String)

    fun removeTicker(ticker: String)

    fun refresh()

    fun clear()
}
