/*
 * Describes an offer error with a required type string, plus an optional free-form details map and
 * message that may be absent.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FiatOfferErrorDtoNew(
    @Json(name = "type") val type: String,
    @Json(name = "details") val details: Map<String, Any>?,
    @Json(name = "message") val message: String?
)
