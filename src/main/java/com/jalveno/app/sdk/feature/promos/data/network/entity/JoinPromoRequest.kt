package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This default equals the campaign named in the SafepalApi.getStatus query.
 */
@JsonClass(generateAdapter = true)
data class JoinPromoRequest(
    @Json(name = "campaign") val campaign: String = "safepal-2026-07",
)
