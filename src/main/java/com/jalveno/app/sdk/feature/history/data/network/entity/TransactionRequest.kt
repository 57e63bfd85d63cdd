package com.jalveno.app.sdk.feature.history.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a transaction filter request.
 *
 * @property limit Number of returned transactions
 * @property offset How many transactions will be skipped
 * @property ticker Currency ticker to filter by. Optional
 */
@JsonClass(generateAdapter = true)
internal data class TransactionRequest(
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "offset") val offset: Int? = null,
    @Json(name = "currency") val ticker: String? = null
)
