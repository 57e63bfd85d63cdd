/*
 * JSON body for the validation call, in which both fields are required strings serialized under
 * their own names.
 */
package com.jalveno.app.sdk.feature.promocodes.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PromocodesRequest(
    @Json(name = "promoKey")
    val promoKey: String,
    @Json(name = "scope")
    val scope: String,
)
