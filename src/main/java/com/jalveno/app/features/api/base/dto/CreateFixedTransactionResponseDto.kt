/*
 * Wraps one required string, read from and written to JSON as "id".
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFixedTransactionResponseDto(
    @Json(name = "id")
    val id: String
)
