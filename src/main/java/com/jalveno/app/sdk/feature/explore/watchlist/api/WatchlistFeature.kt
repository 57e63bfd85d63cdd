package com.jalveno.app.sdk.feature.explore.watchlist.api

import i90.p0_2

/**
 * The mutators return Unit, so callers see their results only through the two state properties.
 */
interface WatchlistFeature {

    val contentState: p0_2<WatchlistContentState>

    val tickersState: p0_2<WatchlistTickersState>

    fun addTicker(ticker: String)

    fun removeTicker(ticker: String)

    fun refresh()

    fun clear()
}
