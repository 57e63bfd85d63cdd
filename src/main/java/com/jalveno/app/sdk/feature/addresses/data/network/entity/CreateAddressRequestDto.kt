/*
 * Request body for creating a favorite address. Currency, type, address and label are required,
 * and only extraId may be null.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this class through CreateAddressRequestDtoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class CreateAddressRequestDto(
    @Json(name = "currency")
    val currency: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "address")
    val address: String,

    @Json(name = "label")
    val label: String,

    @Json(name = "extraId")
    val extraId: String?
)
