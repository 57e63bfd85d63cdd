/*
 * One price-history point: a price paired with its timestamp.
 */
package com.jalveno.app.sdk.api.explore.entity

import java.math.BigDecimal
import java.util.Date

data class PriceHistoryItem(
    val price: BigDecimal,
    val timestamp: Date
)
