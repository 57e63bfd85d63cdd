/*
 * Models a structured error reply: a required message, a numeric status and a code string, plus
 * optional per-field message lists and optional ErrorLimits, each mapped from its own JSON key.
 */
package com.jalveno.app.base.data.network.response.dto.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "message") val message: String,
    @Json(name = "status") val httpStatusCode: Int,
    @Json(name = "code") val errorCode: String,
    @Json(name = "fields") val fieldsErrorMessages: Map<String, List<String>>? = null,
    @Json(name = "limits") val limits: ErrorLimits? = null,
)
