/*
 * Declares the Retrofit call that POSTs to the promo-campaigns path with the campaign code
 * substituted, suspending until the parsed response arrives.
 */
package com.jalveno.app.sdk.feature.promos.data.network

import com.jalveno.app.sdk.feature.promos.data.network.entity.GetReferralPromoResponse
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrieves a promo campaign by its code.
 */
internal interface ReferralPromoApi {

    @POST("/v1/promo-campaigns/{campaignCode}")
    suspend fun getReferralPromo(
        @Path("campaignCode") campaignCode: String
    ): GetReferralPromoResponse

}
