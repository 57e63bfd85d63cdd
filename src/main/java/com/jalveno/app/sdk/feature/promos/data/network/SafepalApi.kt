package com.jalveno.app.sdk.feature.promos.data.network

import com.jalveno.app.sdk.feature.promos.data.network.entity.GetStatusResponse
import com.jalveno.app.sdk.feature.promos.data.network.entity.JoinPromoRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Participation in the "safepal-2026-07" promo campaign.
 */
internal interface SafepalApi {

    /** Retrieves the participation status in the campaign. */
    @GET("/v3/promo/participant?campaign=safepal-2026-07")
    suspend fun getStatus(): GetStatusResponse

    /** Joins the campaign given in the request. */
    @POST("/v3/promo/participant")
    suspend fun joinPromo(@Body request: JoinPromoRequest): GetStatusResponse
}
