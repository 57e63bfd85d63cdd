/*
 * Holds one quote as read from JSON: a price, percentage changes over 1 hour, 24 hours, 7 days and
 * 30 days, and market cap and dominance. Every field is nullable, so absent keys parse as null.
 * Dominance is a String, while the other figures are BigDecimal.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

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
