/*
 * Declares the watchlist contract (content and ticker id flows, adding or removing tickers,
 * refresh, clear) plus helpers for a coin's id and theme colors.
 */
package com.jalveno.app.sdk.feature.explore.watchlist.api

import kotlinx.coroutines.flow.StateFlow

interface WatchlistFeature {

    val contentState: StateFlow<WatchlistContentState>

    val tickersState: StateFlow<WatchlistTickersState>

    fun addTicker(ticker: String)

    fun removeTicker(ticker: String)

    fun refresh()

    fun clear()
}

/**
 * Prefers coin over ticker and uppercases either one; for example, coin "btc" with ticker "x"
 * gives "BTC".
 */
fun WatchlistCoin.coinIdOrTicker(): String =
    coin?.uppercase() ?: ticker.uppercase()

fun WatchlistCoin.getPrimaryColorForTheme(isLightTheme: Boolean): String? = if (isLightTheme) {
    primaryColorNetwork
} else {
    secondaryColorNetwork
}

/**
 * Mirrors the primary helper with the colors swapped, so in the dark theme this returns
 * primaryColorNetwork.
 */
fun WatchlistCoin.getSecondaryColorForTheme(isLightTheme: Boolean): String? = if (isLightTheme) {
    secondaryColorNetwork
} else {
    primaryColorNetwork
}
