package com.jalveno.app.widget.coinoverview.ui

import com.jalveno.app.base.resources.TextResource

/**
 * The market statistics card's rows; a null row is left out.
 */
data class MarketStatistics(
    val marketCap: TextResource?,
    val price: TextResource?,
    val high24h: TextResource?,
    val volume24h: TextResource?,
)

/**
 * The card's button, which opens the full market statistics.
 */
data class MarketStatisticsCallbacks(
    val onClick: () -> Unit,
)
