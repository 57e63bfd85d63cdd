/*
 * Holds the full list of crypto currencies alongside the enabled subset.
 */
package com.jalveno.app.sdk.api.currencies.crypto.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

data class CryptoCurrenciesDataState(
    val allCurrencies: List<Currency>,
    val enabledCurrencies: List<Currency>,
)
