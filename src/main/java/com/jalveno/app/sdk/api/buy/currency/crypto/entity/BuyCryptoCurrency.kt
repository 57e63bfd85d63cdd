package com.jalveno.app.sdk.api.buy.currency.crypto.entity

/**
 * Only name, ticker and fullName are always required; coinOrTicker prefers coin over ticker when
 * coin is set.
 */
data class BuyCryptoCurrency(
    val name: String,
    val ticker: String,
    val fullName: String,
    val iconUrl: String?,
    val popularity: Int?,
    val network: String?,
    val fallbackIconUrl: String? = null,
    val extraIdName: String? = null,

    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,

    val coin: String? = null
)
