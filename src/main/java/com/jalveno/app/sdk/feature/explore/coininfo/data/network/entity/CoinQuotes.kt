/*
 * Carries the optional USD quote parsed from a JSON object whose only recognised key is "USD".
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinQuotes(
    @Json(name = "USD") val USD: CoinQuote?
)
