/*
 * Holds a required Boolean result and an optional message.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateAddressResultDto(
        val result: Boolean,
        val message: String?
)
