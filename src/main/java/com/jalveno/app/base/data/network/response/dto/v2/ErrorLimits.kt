/*
 * Models error limits as four optional strings, read from JSON keys of the same names through
 * Moshi, each null when absent.
 */
package com.jalveno.app.base.data.network.response.dto.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorLimits(
    @Json(name = "minFrom") val minFrom: String? = null,
    @Json(name = "maxFrom") val maxFrom: String? = null,
    @Json(name = "minTo") val minTo: String? = null,
    @Json(name = "maxTo") val maxTo: String? = null,
)
