/*
 * Holds a required integer code and a message read from JSON.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Extra(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String
)
