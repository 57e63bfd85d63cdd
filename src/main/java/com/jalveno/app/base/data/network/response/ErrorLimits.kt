/*
 * Holds four optional decimal bounds, each read from the JSON key of the same name and left null
 * when that key is absent.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ErrorLimits(
    @Json(name = "minFrom") val minFrom: BigDecimal? = null,
    @Json(name = "maxFrom") val maxFrom: BigDecimal? = null,
    @Json(name = "minTo") val minTo: BigDecimal? = null,
    @Json(name = "maxTo") val maxTo: BigDecimal? = null,
)
