/*
 * Describes the body of a create-transaction call: pay-in and pay-out currencies and amounts as
 * strings, the receiving address, and provider and offer identifiers. It also carries an optional
 * payment method, extra id, promo code, additional data and promo campaign. Property names differ
 * from the JSON keys; for example, fromCurrencyTicker maps to payinCurrency.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyOperationRequest(
    @Json(name = "payinCurrency") val fromCurrencyTicker: String,
    @Json(name = "payoutCurrency") val toCurrencyTicker: String,
    @Json(name = "payinAmount") val amountFrom: String,
    @Json(name = "payoutAmount") val amountTo: String,
    @Json(name = "address") val address: String,
    @Json(name = "providerCode") val providerCode: String,
    @Json(name = "offerId") val offerId: String,
    @Json(name = "paymentMethod") val paymentMethod: String?,
    @Json(name = "extraId") val extraId: String?,
    @Json(name = "promoCode") val promocode: String?,
    @Json(name = "additionalData") val additionalData: AdditionalData?,
    @Json(name = "promoCampaign") val promoCampaign: PromoCampaign?
)
