/*
 * Holds a coin's market figures as nullable BigDecimals, so any key missing from the JSON becomes
 * null. The JSON keys "volume24h" and "percentChange24h" map to volume1Day and percentChange1Day.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MarketStatistics(
    @Json(name = "marketCap") val marketCap: BigDecimal?,
    @Json(name = "ath") val ath: BigDecimal?,
    @Json(name = "atl") val atl: BigDecimal?,
    @Json(name = "volume24h") val volume1Day: BigDecimal?,
    @Json(name = "percentChange24h") val percentChange1Day: BigDecimal?,
    @Json(name = "totalSupply") val totalSupply: BigDecimal?,
    @Json(name = "marketDominance") val marketDominance: BigDecimal?
)
