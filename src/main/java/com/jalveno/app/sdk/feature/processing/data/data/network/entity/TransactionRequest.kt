/*
 * Moshi request body sending one transaction id under the key "transId".
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionRequest(
    @Json(name = "transId")
    val transId: String
)
