/*
 * Declares fetching one slice of coins that match a filter and period, where offset skips earlier
 * items and limit caps the count.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain

import com.jalveno.app.sdk.api.explore.coins.CoinsFilter
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.Period

internal interface ExploreCoinsRepository {
    suspend fun fetchCoins(
        filter: CoinsFilter,
        period: Period,
        limit: Int,
        offset: Int
    ): List<Coin>
}
