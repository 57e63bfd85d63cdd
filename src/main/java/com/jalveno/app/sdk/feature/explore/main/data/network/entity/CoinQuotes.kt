/*
 * Holds a quote under the JSON name USD, which may be absent.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinQuotes(
    @Json(name = "USD") val USD: CoinQuote?
)
