/*
 * Describes one crypto currency offered for buying, plus helpers that pick its coin identifier and
 * choose a network colour for the current theme.
 */
package com.jalveno.app.sdk.api.buy.currency.crypto.entity

data class BuyCryptoCurrency(
    val name: String,
    val ticker: String,
    val fullName: String,
    val iconUrl: String?,
    val popularity: Int?,
    val network: String?,
    val fallbackIconUrl: String? = null,
    val extraIdName: String? = null,

    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,

    val coin: String? = null
)

/**
 * Falls back to ticker when coin is null, so coin null and ticker "BTC" gives "BTC".
 */
fun BuyCryptoCurrency.coinOrTicker(): String = coin ?: ticker

fun BuyCryptoCurrency.networkColor(isLightTheme: Boolean): String? = if (isLightTheme) {
    primaryColorNetwork
} else {
    secondaryColorNetwork
}

/**
 * Returns the colour that networkColor does not, so the light theme yields secondaryColorNetwork.
 */
fun BuyCryptoCurrency.oppositeNetworkColor(isLightTheme: Boolean): String? = if (isLightTheme) {
    secondaryColorNetwork
} else {
    primaryColorNetwork
}
