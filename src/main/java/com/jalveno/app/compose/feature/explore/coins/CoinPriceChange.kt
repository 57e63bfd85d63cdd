/*
 * Pairs a price-change text with an Int colorId for it.
 */
package com.jalveno.app.compose.feature.explore.coins

data class CoinPriceChange(
    val string: String,
    val colorId: Int
)
