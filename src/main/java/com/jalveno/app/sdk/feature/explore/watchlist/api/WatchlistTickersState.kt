/*
 * The watchlist's ticker ids, an empty list by default.
 */
package com.jalveno.app.sdk.feature.explore.watchlist.api

data class WatchlistTickersState(
    val ids: List<String> = emptyList()
)
