package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinPromoResponse(
    @Json(name = "participant") val participant: ParticipantDto
) : Dto<PromoParticipationState> {

    /**
     * As in GetStatusResponse, only the exact status "in" maps to Participant; every other value
     * is NonParticipant.
     */
    override fun getPayload(): PromoParticipationState {
        return when (participant.status) {
            "in" -> PromoParticipationState.Participant
            else -> PromoParticipationState.NonParticipant
        }
    }
}
