package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoRecipientData
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoRecipientStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipientDto(
    @Json(name = "status") val status: String,
    @Json(name = "finishedTransactionCount") val finishedTransactionCount: Int,
    @Json(name = "requiredTransactionCount") val requiredTransactionCount: Int,
    @Json(name = "participationStartedAt") val participationStartedAt: String,
) : Dto<ReferralPromoRecipientData> {

    /**
     * Status strings other than "processing" and "completed" become Unknown rather than failing
     * the parse. Counts and the start time pass through unchecked; nothing ties finished to
     * required.
     */
    override fun getPayload(): ReferralPromoRecipientData {
        return ReferralPromoRecipientData(
            status = when (status) {
                "processing" -> ReferralPromoRecipientStatus.Processing
                "completed" -> ReferralPromoRecipientStatus.Completed
                else -> ReferralPromoRecipientStatus.Unknown
            },
            finishedTransactionCount = finishedTransactionCount,
            requiredTransactionCount = requiredTransactionCount,
            participationStartedAt = participationStartedAt,
        )
    }
}
