package com.jalveno.app.sdk.feature.history.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The transactions list under the envelope's "data" key.
 */
@JsonClass(generateAdapter = true)
internal data class TransactionResponse(
    @Json(name = "data") val transactionsList: List<TransactionDto>,
)
