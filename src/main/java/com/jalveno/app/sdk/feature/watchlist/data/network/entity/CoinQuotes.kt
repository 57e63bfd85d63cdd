/*
 * Wraps a single USD quote, which is null when the key is absent or null.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CoinQuotes(
    @Json(name = "USD") val USD: CoinQuote?,
)
