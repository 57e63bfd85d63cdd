/*
 * Defines one price history point: a decimal price and a Long timestamp, each nullable.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PriceHistoryItemDto(
    @Json(name = "price") val price: BigDecimal?,
    @Json(name = "timestamp") val timestamp: Long?
)
