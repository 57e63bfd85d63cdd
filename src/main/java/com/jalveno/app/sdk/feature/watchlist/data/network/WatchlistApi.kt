/*
 * Retrofit endpoint that lists market currencies, filtered by category, period and an optional
 * search term and paged with limit and offset.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network

import com.jalveno.app.sdk.feature.watchlist.data.network.entity.CoinDto
import retrofit2.http.GET
import retrofit2.http.Query

internal interface WatchlistApi {

    /**
     * With the defaults, a call asks for the first 50 coins in category "all", priced in "usd"
     * over a "day" period.
     */
    @GET("/v1/market-data/currencies")
    suspend fun getCoins(
            @Query("categorySlug")
            category: String = "all",
            @Query("period")
            period: String = "day",
            @Query("search")
            search: String? = null,
            @Query("convert")
            currency: String? = "usd",
            @Query("limit")
            limit: Int = 50,
            @Query("offset")
            offset: Int = 0,
    ): List<CoinDto>
}
