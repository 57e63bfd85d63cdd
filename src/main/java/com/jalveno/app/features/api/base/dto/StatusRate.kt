/*
 * Holds two nullable bonus estimate strings, read as they are from JSON without being parsed into
 * numbers.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusRate(
        @Json(name = "bonusEstimatedAmountNoFees") val bonusEstimatedAmountNoFees: String?,
        @Json(name = "bonusEstimatedAmountNoFeesUsd") val bonusEstimatedAmountNoFeesUsd: String?
)
