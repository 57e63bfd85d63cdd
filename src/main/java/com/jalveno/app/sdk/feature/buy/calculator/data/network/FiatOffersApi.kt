/*
 * Declares two Retrofit POST endpoints, the v3 and v4 estimate paths, which take the same
 * FiatOffersRequest body and suspend until a FiatOffersResponse is parsed.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network

import com.jalveno.app.sdk.feature.buy.calculator.data.network.entity.FiatOffersRequest
import com.jalveno.app.sdk.feature.buy.calculator.data.network.entity.FiatOffersResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface FiatOffersApi {

    @POST("/v3/f2c/estimate")
    suspend fun estimateV3(@Body request: FiatOffersRequest): FiatOffersResponse

    @POST("/v4/f2c/estimate")
    suspend fun estimateV4(@Body request: FiatOffersRequest): FiatOffersResponse
}
