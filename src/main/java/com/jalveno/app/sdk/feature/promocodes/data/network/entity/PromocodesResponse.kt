/*
 * Parsed reply of the validation call, in which valid is a required boolean.
 */
package com.jalveno.app.sdk.feature.promocodes.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromocodesResponse(
    @Json(name = "valid")
    val valid: Boolean,
)
