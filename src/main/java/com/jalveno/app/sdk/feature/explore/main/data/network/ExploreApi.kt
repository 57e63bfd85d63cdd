/*
 * Declares the Retrofit endpoints for market data: a coin list for one category that can be
 * searched and paged, and the full category list, each decoded into a DTO list within a suspending
 * call.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network

import com.jalveno.app.sdk.feature.explore.coins.data.network.entity.CategoryDto
import com.jalveno.app.sdk.feature.explore.coins.data.network.entity.CoinDto
import retrofit2.http.GET
import retrofit2.http.Query

internal interface ExploreApi {
    /**
     * Only categorySlug is required. Without other arguments the call asks for the first 50 coins
     * over a day. Retrofit leaves null search or convert out of the query.
     */
    @GET("/v1/market-data/currencies")
    suspend fun getCoins(
        @Query("categorySlug") categorySlug: String,
        @Query("period") period: String = "day",
        @Query("search") search: String? = null,
        @Query("convert") convert: String? = null,
        @Query("limit") limit: Int = 50,
        @Query("offset") offset: Int = 0
    ): List<CoinDto>

    @GET("/v1/market-data/categories")
    suspend fun getCategories(): List<CategoryDto>
}
