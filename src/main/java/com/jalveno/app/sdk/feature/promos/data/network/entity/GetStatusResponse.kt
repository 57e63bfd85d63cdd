package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStatusResponse(
    @Json(name = "participant") val participant: ParticipantDto
) : Dto<PromoParticipationState> {

    /**
     * Only the exact status "in" counts as participating; any other value, including a different
     * letter case, yields NonParticipant.
     */
    override fun getPayload(): PromoParticipationState {
        return when (participant.status) {
            "in" -> PromoParticipationState.Participant
            else -> PromoParticipationState.NonParticipant
        }
    }
}
