@file:JvmName("BuyCalculatorCurrencyKt")

package com.jalveno.app.sdk.api.buy.base.entity

/**
 * An empty but non-null coin still wins over ticker and gives an empty result.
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

fun BuyCalculatorCurrency.getSecondaryColorForTheme(isDarkTheme: Boolean): String? {
    return if (isDarkTheme) this.secondaryColorNetwork else this.primaryColorNetwork
}
