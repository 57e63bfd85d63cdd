/*
 * Retrofit interface that POSTs a TokenRequest as the JSON body and returns the token response
 * wrapped in ApiResponse.
 */
package com.jalveno.app.sdk.feature.kyc.data.network

import com.jalveno.app.base.data.network.response.ApiResponse
import com.jalveno.app.sdk.feature.kyc.data.network.entity.TokenRequest
import com.jalveno.app.sdk.feature.kyc.data.network.entity.TokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface TokenApi {

    @POST("/api/getSumsubToken")
    suspend fun fetchSumsubToken(@Body request: TokenRequest): ApiResponse<TokenResponse, String?>

}
