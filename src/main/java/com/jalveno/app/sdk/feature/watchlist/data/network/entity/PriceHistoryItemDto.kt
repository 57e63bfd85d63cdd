/*
 * Holds one point of a price history: a nullable price and a nullable timestamp, each null when
 * its key is absent.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PriceHistoryItemDto(
    @Json(name = "price") val price: BigDecimal?,
    @Json(name = "timestamp") val timestamp: Long?,
)
