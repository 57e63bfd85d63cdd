@file:JvmName("CoinKt")

package com.jalveno.app.sdk.api.explore.entity

fun Coin.getDisplayName(): String {
    return coin?.uppercase() ?: tickerUpper
}

/**
 * The light theme takes the primary color and the dark theme the secondary; either may be null.
 */
fun Coin.getNetworkColor(isLightTheme: Boolean): String? {
    return if (isLightTheme) {
        primaryColorNetwork
    } else {
        secondaryColorNetwork
    }
}

/**
 * Always the opposite pick of getNetworkColor for the same theme.
 */
fun Coin.getInvertedNetworkColor(isLightTheme: Boolean): String? {
    return if (isLightTheme) {
        secondaryColorNetwork
    } else {
        primaryColorNetwork
    }
}
