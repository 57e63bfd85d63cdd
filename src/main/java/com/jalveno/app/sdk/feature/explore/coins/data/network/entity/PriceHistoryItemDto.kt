/*
 * Moshi model for one price-history point, a decimal price and a Long timestamp, both optional.
 */
package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PriceHistoryItemDto(
    @Json(name = "price") val price: BigDecimal?,
    @Json(name = "timestamp") val timestamp: Long?
)
