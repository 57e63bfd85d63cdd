/*
 * One point of price history: a price at a timestamp.
 */
package com.jalveno.app.sdk.feature.explore.watchlist.api

import java.math.BigDecimal
import java.util.Date

data class WatchlistPriceHistoryItem(
    val price: BigDecimal,
    val timestamp: Date
)
