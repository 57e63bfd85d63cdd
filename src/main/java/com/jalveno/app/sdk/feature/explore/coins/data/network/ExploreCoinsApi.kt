/*
 * Declares a suspending Retrofit GET that fetches one page of coins for a category and period. It
 * passes search, convert, limit and offset as query parameters and returns raw CoinDto entries.
 */
package com.jalveno.app.sdk.feature.explore.coins.data.network

import com.jalveno.app.sdk.feature.explore.coins.data.network.entity.CoinDto
import retrofit2.http.GET
import retrofit2.http.Query

interface ExploreCoinsApi {

    @GET("/v1/market-data/currencies")
    suspend fun getCurrencies(
        @Query("categorySlug") categorySlug: String,
        @Query("period") period: String,
        @Query("search") search: String?,
        @Query("convert") convert: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): List<CoinDto>

}
