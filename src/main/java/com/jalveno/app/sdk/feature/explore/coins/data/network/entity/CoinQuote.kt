package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Holds one currency quote: price, percent changes over 1h, 24h, 7d and 30d, and market cap as
 * nullable BigDecimal values. Market-cap dominance is kept as a nullable String.
 */
@JsonClass(generateAdapter = true)
data class CoinQuote(
    @Json(name = "price")
    val price: BigDecimal?,
    @Json(name = "percentChange1h")
    val percentChange1h: BigDecimal?,
    @Json(name = "percentChange24h")
    val percentChange24h: BigDecimal?,
    @Json(name = "percentChange7d")
    val percentChange7d: BigDecimal?,
    @Json(name = "percentChange30d")
    val percentChange30d: BigDecimal?,
    @Json(name = "marketCap")
    val marketCap: BigDecimal?,
    @Json(name = "marketCapDominance")
    val marketCapDominance: String?,
)
