/*
 * Declares a Retrofit endpoint that POSTs a FiatCurrenciesRequest as the body and suspends until
 * the reply is parsed into a FiatCurrenciesResponse.
 */
package com.jalveno.app.sdk.feature.currencies.data.data.network

import com.jalveno.app.sdk.feature.currencies.data.data.network.entity.FiatCurrenciesRequest
import com.jalveno.app.sdk.feature.currencies.data.data.network.entity.FiatCurrenciesResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface FiatCurrencyApi {

    @POST("/api/getFiatCurrencies")
    suspend fun fetchFiatCurrencies(@Body body: FiatCurrenciesRequest): FiatCurrenciesResponse

}
