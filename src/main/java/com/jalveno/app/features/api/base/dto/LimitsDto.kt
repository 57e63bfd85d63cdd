/*
 * Holds four nullable decimal bounds: a minimum and a maximum for the from amount and for the to
 * amount.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class LimitsDto(
        @Json(name = "minFrom") val minFrom: BigDecimal?,
        @Json(name = "maxFrom") val maxFrom: BigDecimal?,
        @Json(name = "minTo") val minTo: BigDecimal?,
        @Json(name = "maxTo") val maxTo: BigDecimal?
)
