/*
 * Moshi model for a server error with an optional numeric code, text description and extra
 * details, all defaulting to null.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDescription(
        @Json(name = "code")
        val code: Int? = null,
        @Json(name = "description")
        val description: String? = null,
        @Json(name = "extra")
        val extra: ErrorExtra? = null,
)
