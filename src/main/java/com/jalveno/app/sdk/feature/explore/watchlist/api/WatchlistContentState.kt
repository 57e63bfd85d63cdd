/*
 * Watchlist screen content: per-coin states plus a refresh flag, empty by default.
 */
package com.jalveno.app.sdk.feature.explore.watchlist.api

data class WatchlistContentState(
    val content: List<WatchlistCoinState> = emptyList(),
    val isRefreshing: Boolean = false
)
