/*
 * A price that may be absent, its percent change, and the price history.
 */
package com.jalveno.app.sdk.feature.explore.watchlist.api

import java.math.BigDecimal

data class WatchlistPriceData(
    val price: BigDecimal?,
    val priceChangePercent: BigDecimal,
    val priceHistory: List<WatchlistPriceHistoryItem>
)
