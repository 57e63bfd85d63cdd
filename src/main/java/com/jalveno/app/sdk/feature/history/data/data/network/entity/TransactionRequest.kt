/*
 * Request body for the transactions call; limit, offset and status each default to null, so
 * callers pass only what they need.
 */
package com.jalveno.app.sdk.feature.history.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TransactionRequest(
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "offset") val offset: Int? = null,
    @Json(name = "status") val status: String? = null,
)
