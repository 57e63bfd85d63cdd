/*
 * Request body for a fixed rate: from, to and wtpExperiment are required, while amountFrom,
 * amountTo and promocode may be null, and each JSON key matches its property name.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class GetFixRateRequestDto(
    @Json(name = "from") val from: String,
    @Json(name = "to") val to: String,
    @Json(name = "amountFrom") val amountFrom: String?,
    @Json(name = "amountTo") val amountTo: String?,
    @Json(name = "wtpExperiment") val wtpExperiment: Int,
    @Json(name = "promocode") val promocode: String?,
)
