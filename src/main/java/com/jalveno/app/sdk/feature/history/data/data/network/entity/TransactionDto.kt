/*
 * Holds one transaction from the history response, with timestamps as Long and amounts as strings;
 * only moneySentAt (JSON key moneySent), amountFrom and amountTo may be null, and every other
 * field is required.
 */
package com.jalveno.app.sdk.feature.history.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TransactionDto(
    @Json(name = "id") val id: String,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "moneySent") val moneySentAt: Long?,
    @Json(name = "status") val status: String,
    @Json(name = "currencyFrom") val currencyFrom: String,
    @Json(name = "currencyTo") val currencyTo: String,
    @Json(name = "amountFrom") val amountFrom: String?,
    @Json(name = "amountExpectedFrom") val amountExpectedFrom: String,
    @Json(name = "amountTo") val amountTo: String?,
    @Json(name = "amountExpectedTo") val amountExpectedTo: String,
)
