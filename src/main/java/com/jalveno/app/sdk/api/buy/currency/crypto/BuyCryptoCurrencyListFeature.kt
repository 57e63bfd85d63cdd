package com.jalveno.app.sdk.api.buy.currency.crypto

import state.StateStream

/**
 * Callers read results only through state; loadCurrencies and refresh return nothing.
 */
interface BuyCryptoCurrencyListFeature {
    val state: StateStream

    fun loadCurrencies()

    fun refresh()
}
