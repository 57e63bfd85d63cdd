/*
 * Holds one coin's quote as read from JSON. Price, percentage changes over four periods and market
 * cap are BigDecimal. Every field is nullable, so an absent or null key leaves null.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
internal data class CoinQuote(
    @Json(name = "price") val price: BigDecimal?,
    @Json(name = "percentChange1h") val percentChange1h: BigDecimal?,
    @Json(name = "percentChange24h") val percentChange24h: BigDecimal?,
    @Json(name = "percentChange7d") val percentChange7d: BigDecimal?,
    @Json(name = "percentChange30d") val percentChange30d: BigDecimal?,
    @Json(name = "marketCap") val marketCap: BigDecimal?,
    @Json(name = "marketCapDominance") val marketCapDominance: String?,
)
