/*
 * Describes one discount offer read from JSON, mapping the keys ttl, special_conditions and wtp
 * onto Kotlin property names.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountOfferDto(
    @Json(name = "ttl") val durationHs: Long,
    @Json(name = "special_conditions") val specialConditions: List<String>,
    @Json(name = "wtp") val wtpNumber: Int
)
