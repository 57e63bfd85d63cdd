package com.jalveno.app.sdk.feature.watchlist.domain

import com.jalveno.app.sdk.api.explore.entity.Period

interface WatchlistLoadRepository {

    /**
     * The result is nullable, so callers must handle a missing PriceDataResponse.
     */
    suspend fun loadHistory(
        ticker: String,
        period: Period
    ): PriceDataResponse?

}
