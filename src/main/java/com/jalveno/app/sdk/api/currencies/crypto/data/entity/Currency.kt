package com.jalveno.app.sdk.api.currencies.crypto.data.entity

/**
 * coin has no default, so every caller must pass it even when null; getUpperCaseCoin() then falls back
 * to tickerUpper.
 */
data class Currency(
    val name: String,
    val ticker: String,
    val tickerUpper: String,
    val fullName: String,
    val iconUrl: String?,
    val colorIconUrl: String?,
    val enabled: Boolean,
    val enabledFrom: Boolean,
    val enabledTo: Boolean,
    val fixedRateEnabled: Boolean,
    val extraIdName: String? = null,
    val network: String? = null,
    val transactionUrl: String? = null,
    val popularity: Int? = null,
    val payinNotification: String? = null,
    val payoutNotification: String? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String?
)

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
