/*
 * Declares the Retrofit endpoint that posts a device registration. It sends a
 * RegisterDeviceRequest body and parses the reply as an ApiResponse carrying a RegisterDeviceDto.
 */
package com.jalveno.app.sdk.feature.affiliate.data.network

import com.jalveno.app.base.data.network.response.ApiResponse
import com.jalveno.app.sdk.feature.affiliate.data.network.entity.RegisterDeviceDto
import com.jalveno.app.sdk.feature.affiliate.data.network.entity.RegisterDeviceRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AffiliateApi {
    @POST("/api/registerDevice")
    suspend fun registerDevice(@Body body: RegisterDeviceRequest): ApiResponse<RegisterDeviceDto, Unit>
}
