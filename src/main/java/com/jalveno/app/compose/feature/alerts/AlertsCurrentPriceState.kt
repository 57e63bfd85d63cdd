/*
 * Holds the values AlertsCurrentPrice displays. The icon URL, the network and both network colours
 * may be null.
 */
package com.jalveno.app.compose.feature.alerts

data class AlertsCurrentPriceState(
    val coinIconUrl: String?,
    val ticker: String,
    val price: String,
    val coinNetwork: String?,
    val primaryColorNetwork: String?,
    val secondaryColorNetwork: String?,
) {
    companion object {
        /**
         * Every parameter has a sample default, such as ticker ETH priced at $3,729.38, so callers
         * override only the fields they need.
         */
        fun create(
            coinIconUrl: String? = "coinIconUrl",
            ticker: String = "ETH",
            price: String = "$3,729.38",
            coinNetwork: String? = "ETH",
            primaryColorNetwork: String? = "#C4D9FE",
            secondaryColorNetwork: String? = "#1F3C94"
        ) : AlertsCurrentPriceState =
            AlertsCurrentPriceState(
                coinIconUrl = coinIconUrl,
                ticker = ticker,
                price = price,
                coinNetwork = coinNetwork,
                primaryColorNetwork = primaryColorNetwork,
                secondaryColorNetwork = secondaryColorNetwork
            )
    }
}
