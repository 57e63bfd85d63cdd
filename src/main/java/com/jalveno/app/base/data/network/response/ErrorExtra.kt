/*
 * Moshi model for extra error details: an optional code, message and limits object, each
 * defaulting to null.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorExtra(
        @Json(name = "code")
        val code: Int? = null,
        @Json(name = "message")
        val message: String? = null,
        @Json(name = "limits")
        val limits: ErrorLimits? = null,
)
