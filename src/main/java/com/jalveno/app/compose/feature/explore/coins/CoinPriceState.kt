/*
 * Groups a coin's price text, its change and its small chart state.
 */
package com.jalveno.app.compose.feature.explore.coins

import com.jalveno.app.base.resources.TextResource

data class CoinPriceState(
    val price: TextResource,
    val priceChange: CoinPriceChange,
    val chartState: CoinSmallChartState
)
