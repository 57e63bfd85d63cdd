/*
 * Exposes the crypto-currency list state as a StateFlow, with calls to load and refresh it.
 */
package com.jalveno.app.sdk.api.buy.currency.crypto

import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListState
import kotlinx.coroutines.flow.StateFlow
interface BuyCryptoCurrencyListFeature {
    val state: StateFlow<BuyCryptoCurrencyListState>

    fun loadCurrencies()

    fun refresh()
}
