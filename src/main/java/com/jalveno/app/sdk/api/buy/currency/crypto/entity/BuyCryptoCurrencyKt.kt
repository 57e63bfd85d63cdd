@file:JvmName("BuyCryptoCurrencyKt")

package com.jalveno.app.sdk.api.buy.currency.crypto.entity

fun BuyCryptoCurrency.coinOrTicker(): String = coin ?: ticker

/**
 * A light theme picks primaryColorNetwork and a dark theme picks secondaryColorNetwork; either may
 * be null.
 */
fun BuyCryptoCurrency.networkColor(isLightTheme: Boolean): String? = if (isLightTheme) {
    primaryColorNetwork
} else {
    secondaryColorNetwork
}

/**
 * Always returns the colour that networkColor skips for the same theme.
 */
fun BuyCryptoCurrency.oppositeNetworkColor(isLightTheme: Boolean): String? = if (isLightTheme) {
    secondaryColorNetwork
} else {
    primaryColorNetwork
}
