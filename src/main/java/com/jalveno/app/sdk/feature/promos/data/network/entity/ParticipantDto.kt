package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The participant's status in a promo campaign; "in" means taking part.
 */
@JsonClass(generateAdapter = true)
internal data class ParticipantDto(
    @Json(name = "status") val status: String,
)
