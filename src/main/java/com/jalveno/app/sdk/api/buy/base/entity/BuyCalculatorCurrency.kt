/*
 * Describes a currency offered in the buy calculator, with helpers for its display code and theme
 * colours.
 */
package com.jalveno.app.sdk.api.buy.base.entity

data class BuyCalculatorCurrency constructor(
    val name: String,
    val fullName: String,
    val ticker: String,
    val imageUrl: String? = null,
    val network: String? = null,
    val extraIdName: String? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String? = null,
)

/**
 * Prefers coin over ticker: coin "eth" with ticker "weth" gives "ETH"; a null coin gives "WETH".
 */
fun BuyCalculatorCurrency.toUpperCoinOrTicker(): String {
    return this.coin?.uppercase() ?: this.ticker.uppercase()
}

/**
 * Light theme swaps the primary and secondary network colours. Either may be null.
 */
fun BuyCalculatorCurrency.getPrimaryColorForTheme(isDarkTheme: Boolean): String? {
    return if (isDarkTheme) this.primaryColorNetwork else this.secondaryColorNetwork
}

/**
 * Mirrors getPrimaryColorForTheme, so for either theme the two return opposite fields.
 */
fun BuyCalculatorCurrency.getSecondaryColorForTheme(isDarkTheme: Boolean): String? {
    return if (isDarkTheme) this.secondaryColorNetwork else this.primaryColorNetwork
}
