/*
 * Body of the estimate request. The strings from, to, amountFrom and country are required; state,
 * promocode and analyticsPayload are optional; and source defaults to android when the constructor
 * is not given it.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FiatOffersRequest(
    @Json(name = "from") val from: String,
    @Json(name = "to") val to: String,
    @Json(name = "amountFrom") val amountFrom: String,
    @Json(name = "country") val country: String,
    @Json(name = "state") val state: String?,
    @Json(name = "promocode") val promocode: String?,
    @Json(name = "analyticsPayload") val analyticsPayload: AnalyticsPayload?,
    @Json(name = "source") val source: String? = "android",
)
