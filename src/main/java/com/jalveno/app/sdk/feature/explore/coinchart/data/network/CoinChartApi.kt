/*
 * Retrofit GET endpoint returning the chart for one ticker and period, each point a map of string
 * keys to BigDecimal values.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.data.network

import java.math.BigDecimal
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CoinChartApi {

    @GET("/v1/market-data/currencies/{ticker}/chart")
    suspend fun fetchChart(
        @Path("ticker") ticker: String,
        @Query("period") period: String,
    ): List<Map<String, BigDecimal>>

}
