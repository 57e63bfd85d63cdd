/*
 * Holds what the coin picker button draws. A non-null coin switches it from the prompt to the coin
 * row.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.compose

data class CurrencyFieldState(
    val iconUrl: String?,
    val ticker: String?,
    val networkType: String?,
    val isEnabled: Boolean,
    val fallbackIconUrl: String? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String?,
)
