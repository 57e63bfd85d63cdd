/*
 * Holds the display data for one coin row. The price part is kept separately as an LcenViewState
 * wrapping CoinPriceState.
 */
package com.jalveno.app.compose.feature.explore.coins

import com.jalveno.app.base.presentation.lcen.LcenViewState

data class CoinItemState(
    val id: String,
    val ticker: String,
    val iconUrl: String?,
    val fullName: String,
    val network: String?,
    val isInWatchlist: Boolean,

    val priceData: LcenViewState<CoinPriceState>,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String,
)
