/*
 * One watchlist coin: ticker, display details, optional price data and network colors that
 * WatchlistFeature helpers pick by theme.
 */
package com.jalveno.app.sdk.feature.explore.watchlist.api

data class WatchlistCoin(
    val ticker: String,
    val name: String?,
    val network: String?,
    val iconUrl: String,
    val priceData: WatchlistPriceData? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String? = null
)
