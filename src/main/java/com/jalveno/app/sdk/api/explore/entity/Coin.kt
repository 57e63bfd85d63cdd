package com.jalveno.app.sdk.api.explore.entity

import java.math.BigDecimal

/**
 * price may be null while priceChangePercent never is; getDisplayName falls back to tickerUpper
 * when coin is null.
 */
data class Coin(
    val ticker: String,
    val tickerUpper: String,
    val fullName: String?,                // Name of the coin
    val network: String?,                 // Network of the coin
    val iconUrl: String?,                 // URL to the icon
    val isInWatchlist: Boolean,
    val chartId: String, // Id for coins chart
    val price: BigDecimal?,               // Current price
    val priceChangePercent: BigDecimal,   // Price change percent
    val priceHistory: List<PriceHistoryItem>, // History of the price
    val primaryColorNetwork: String? = null, // Primary color of network
    val secondaryColorNetwork: String? = null, // Secondary color of network
    val coin: String? = null,
)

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
