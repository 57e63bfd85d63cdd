/*
 * Moshi response whose JSON "data" string is read into status.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StatusResponse(
    @Json(name = "data")
    val status: String
)
