/*
 * Pairs a ticker with its coin and that coin's loading status.
 */
package com.jalveno.app.sdk.feature.explore.watchlist.api

data class WatchlistCoinState(
    val ticker: String,
    val coin: WatchlistCoin,
    val status: WatchlistCoinStateStatus
)
