/*
 * Retrofit interface with one suspending GET call that returns the whole currency list response.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network

import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.entity.CurrenciesFullResponse
import retrofit2.http.GET

internal interface CurrenciesApi {

    @GET("/v3/c2c/currencies")
    suspend fun fetchCurrencies(): CurrenciesFullResponse

}
