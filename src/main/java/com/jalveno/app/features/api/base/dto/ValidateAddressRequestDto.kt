/*
 * Holds a currency and an address, both required, plus an optional extraId.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateAddressRequestDto(
        val currency: String,
        val address: String,
        val extraId: String?
)
