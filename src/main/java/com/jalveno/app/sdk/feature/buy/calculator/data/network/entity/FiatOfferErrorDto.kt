/*
 * Error body with a required type string and an optional map of untyped detail values.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiatOfferErrorDto(
    @Json(name = "type") val type: String,
    @Json(name = "details") val details: Map<String, Any>?,
)
