/*
 * Holds one transaction record as read from a JSON response, with Moshi mapping each JSON key onto
 * a Kotlin property through the @Json names.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionDto(
    @Json(name = "id") val transactionId: String,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "moneySent") val moneySentAt: Long?,
    @Json(name = "moneyReceived") val moneyReceivedAt: Long?,
    @Json(name = "type") val type: String,
    @Json(name = "status") val status: String,
    @Json(name = "currencyFrom") val currencyFrom: String,
    @Json(name = "currencyFromNetworkType") val currencyFromNetworkType: String?,
    @Json(name = "currencyTo") val currencyTo: String,
    @Json(name = "currencyToNetworkType") val currencyToNetworkType: String?,
    @Json(name = "amountFrom") val amountFrom: String?,
    @Json(name = "amountExpectedFrom") val amountExpectedFrom: String,
    @Json(name = "amountTo") val amountTo: String?,
    @Json(name = "amountExpectedTo") val amountExpectedTo: String,
    @Json(name = "rate") val rate: String?,
    @Json(name = "payinAddress") val payinAddress: String,
    @Json(name = "payinExtraId") val payinExtraId: String?,
    @Json(name = "payinExtraIdName") val payinExtraIdName: String?,
    @Json(name = "payinHash") val payinHash: String?,
    @Json(name = "payoutAddress") val payoutAddress: String,
    @Json(name = "payoutExtraId") val payoutExtraId: String?,
    @Json(name = "payoutExtraIdName") val payoutExtraIdName: String?,
    @Json(name = "payoutHash") val payoutHash: String?,
    @Json(name = "refundHash") val refundHash: String?,
    @Json(name = "refundAddress") val refundAddress: String?,
    @Json(name = "refundExtraId") val refundExtraId: String?,
    @Json(name = "refundExtraIdName") val refundExtraIdName: String?,
    @Json(name = "totalFee") val totalFee: String?,
    @Json(name = "networkFee") val networkFee: String?,
    @Json(name = "jalvenoFee") val jalvenoFee: String?,
    @Json(name = "apiExtraFee") val apiExtraFee: String?,
    @Json(name = "fastTransactionBadge") val fastTransactionBadge: Boolean?,
    @Json(name = "feeDiscountBadge") val feeDiscountBadge: Boolean?,
    @Json(name = "promoSafepal202602Badge") val giveawayBadge: Boolean?,
    @Json(name = "betterToCurrencyRateBadge") val betterToCurrencyRateBadge: String?
)
