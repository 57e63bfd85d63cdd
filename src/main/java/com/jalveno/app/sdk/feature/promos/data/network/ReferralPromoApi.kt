package com.jalveno.app.sdk.feature.promos.data.network

import com.jalveno.app.sdk.feature.promos.data.network.entity.GetReferralPromoResponse
import kb0.POST
import kb0.Path

/**
 * Retrieves a promo campaign by its code.
 */
interface ReferralPromoApi {

    /**
     * The campaign code travels in the URL path; this POST sends no request body.
     */
    @POST("/v1/promo-campaigns/{campaignCode}")
    suspend fun getReferralPromo(
        @Path("campaignCode") campaignCode: String
    ): GetReferralPromoResponse

}
