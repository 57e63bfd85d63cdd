/*
 * Contract for a crypto currencies feature: callers observe its current state and events as flows,
 * and start work through load or refresh.
 */
package com.jalveno.app.sdk.api.currencies.crypto

import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesEvent
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface CryptoCurrenciesFeature {
    val state: StateFlow<CryptoCurrenciesState>
    val events: SharedFlow<CryptoCurrenciesEvent>
    fun load()
    fun refresh()
}
