/*
 * Holds the country data a mocked debug region carries: a code, a display name and exchange, buy
 * and sell flags.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugRegionInfo(
    val countryCode: String,
    val countryName: String,
    val isExchangeEnabled: Boolean,
    val isBuyEnabled: Boolean,
    val isSellEnabled: Boolean
) {
    companion object {
        /**
         * With no arguments this yields code US, name United States and all three flags true.
         */
        fun create(
            countryCode: String = "US",
            countryName: String = "United States",
            isExchangeEnabled: Boolean = true,
            isBuyEnabled: Boolean = true,
            isSellEnabled: Boolean = true
        ) = DebugRegionInfo(
            countryCode = countryCode,
            countryName = countryName,
            isExchangeEnabled = isExchangeEnabled,
            isBuyEnabled = isBuyEnabled,
            isSellEnabled = isSellEnabled
        )
    }
}
