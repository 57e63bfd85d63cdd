package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null with no default, so a response missing any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class GetReferralPromoResponse(
    @Json(name = "name") val name: String,
    @Json(name = "code") val code: String,
    @Json(name = "userPromoData") val userPromoData: UserPromoDataDto,
    @Json(name = "campaignEndAt") val campaignEndAt: String,
) : Dto<ReferralPromoData> {

    /**
     * campaignEndAt is passed on as the raw string; no date parsing happens here.
     */
    override fun getPayload(): ReferralPromoData = ReferralPromoData(
        name = name,
        code = code,
        userPromoData = userPromoData.getPayload(),
        campaignEndAt = campaignEndAt,
    )
}
