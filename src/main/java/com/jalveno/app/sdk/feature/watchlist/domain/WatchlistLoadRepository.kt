package com.jalveno.app.sdk.feature.watchlist.domain

import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistCoin

internal interface WatchlistLoadRepository {

    /**
     * The result is nullable, so callers must handle a missing coin.
     */
    suspend fun loadHistory(
        ticker: String,
        period: Period
    ): WatchlistCoin?

}
