/*
 * Holds the sender's three referral counters as decoded from JSON and exposes them through payload
 * as a ReferralPromoSenderData.
 */
package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoSenderData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SenderDto(
    @param:Json(name = "registeredRecipientCount")
    val registeredRecipientCount: Int,
    @param:Json(name = "finishedRecipientCount")
    val finishedRecipientCount: Int,
    @param:Json(name = "requiredRecipientCount")
    val requiredRecipientCount: Int
) : Dto<ReferralPromoSenderData> {
    /**
     * Builds a new ReferralPromoSenderData on each read and passes the three counts through
     * unchanged, with no range checks.
     */
    override val payload: ReferralPromoSenderData
        get() = ReferralPromoSenderData(
            registeredRecipientCount = registeredRecipientCount,
            finishedRecipientCount = finishedRecipientCount,
            requiredRecipientCount = requiredRecipientCount
        )
}
