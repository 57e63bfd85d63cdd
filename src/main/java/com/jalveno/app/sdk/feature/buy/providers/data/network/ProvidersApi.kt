/*
 * Declares the Retrofit POST call that fetches the fiat provider list, sending a ProvidersRequest
 * body and receiving a BaseResponse of provider DTOs.
 */
package com.jalveno.app.sdk.feature.buy.providers.data.network

import com.jalveno.app.base.data.network.response.BaseResponse
import com.jalveno.app.sdk.feature.buy.providers.data.network.entity.ProviderResponseDto
import com.jalveno.app.sdk.feature.buy.providers.data.network.entity.ProvidersRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface ProvidersApi {

    /**
     * Every call sends this fixed version header.
     */
    @Headers("X-Fiat-Version:2")
    @POST("/api/getFiatProviders")
    suspend fun getProviders(
        @Body body: ProvidersRequest
    ): BaseResponse<List<ProviderResponseDto>>
}
