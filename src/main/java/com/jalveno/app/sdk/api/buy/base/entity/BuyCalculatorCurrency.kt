package com.jalveno.app.sdk.api.buy.base.entity

/**
 * Only name, fullName and ticker are required. When coin is set, toUpperCoinOrTicker uses it
 * instead of ticker.
 */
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
