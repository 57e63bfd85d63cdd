/*
 * Holds the currency, address and optional extra id that Moshi writes as a JSON object with three
 * keys of the same names.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateAddressRequestDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "address") val address: String,
    @Json(name = "extraId") val extraId: String?,
)
