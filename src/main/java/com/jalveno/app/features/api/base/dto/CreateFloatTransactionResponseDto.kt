/*
 * Wraps the single required string that is read from a JSON object's "id" key.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFloatTransactionResponseDto(
    @Json(name = "id")
    val id: String
)
