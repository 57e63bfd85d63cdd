package com.jalveno.app.sdk.api.currencies.crypto.data.entity

/**
 * The coin in upper case, or tickerUpper when there is no coin.
 */
fun Currency.getUpperCaseCoin(): String = coin?.uppercase() ?: tickerUpper

/**
 * Light theme picks the primary network color, otherwise the secondary; either may be null.
 */
fun Currency.getNetworkColor(isLightTheme: Boolean): String? =
    if (isLightTheme) primaryColorNetwork else secondaryColorNetwork

/**
 * Always the opposite pick of getNetworkColor for the same theme.
 */
fun Currency.getInvertedNetworkColor(isLightTheme: Boolean): String? =
    if (isLightTheme) secondaryColorNetwork else primaryColorNetwork
