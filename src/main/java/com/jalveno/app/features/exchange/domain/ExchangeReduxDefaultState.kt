package com.jalveno.app.features.exchange.domain

import com.jalveno.app.sdk.api.exchange.entity.CalcState

// Bound reference to the store's default state, handed to the reducer.
internal class ExchangeReduxDefaultState(private val store: ExchangeCalcStore) : () -> CalcState {
    /**
     * Reads the default on every call, not once at construction, so the reducer always gets the
     * store's current default.
     */
    override fun invoke(): CalcState = store.defaultExchangeState()
}
