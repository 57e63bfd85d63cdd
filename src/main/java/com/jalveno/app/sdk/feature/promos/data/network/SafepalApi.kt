package com.jalveno.app.sdk.feature.promos.data.network

import com.jalveno.app.sdk.feature.promos.data.network.entity.GetStatusResponse
import com.jalveno.app.sdk.feature.promos.data.network.entity.JoinPromoRequest
import kb0.Body
import kb0.GET
import kb0.POST

/**
 * Participation in the "safepal-2026-07" promo campaign.
 */
interface SafepalApi {

    /** Retrieves the participation status in the campaign. */
    @GET("/v3/promo/participant?campaign=safepal-2026-07")
    suspend fun getStatus(): GetStatusResponse

    /** Joins the campaign given in the request. */
    @POST("/v3/promo/participant")
    suspend fun joinPromo(@Body request: JoinPromoRequest): GetStatusResponse
}
