/*
 * Declares the Retrofit endpoint that fetches one currency's market data by ticker, sending the
 * fiat currency for conversion as the convert query parameter.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data.network

import com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity.CoinInfoResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CoinInfoApi {

    @GET("/v2/market-data/currencies/{ticker}")
    suspend fun getCoinInfo(
        @Path("ticker") ticker: String,
        @Query("convert") fiatCurrency: String
    ): CoinInfoResponse?

}
