/*
 * Holds one quote's price and its percent changes over 1 hour, 24 hours, 7 days and 30 days, as
 * read from the quote JSON.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Every field is nullable, so any key may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class CoinQuote(
    @Json(name = "price") val price: BigDecimal?,
    @Json(name = "percentChange1h") val pricePercentChange1Hour: BigDecimal?,
    @Json(name = "percentChange24h") val pricePercentChange1Day: BigDecimal?,
    @Json(name = "percentChange7d") val pricePercentChange1Week: BigDecimal?,
    @Json(name = "percentChange30d") val pricePercentChange1Month: BigDecimal?,
)
