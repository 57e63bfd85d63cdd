/*
 * Signals either LoadSuccess or a LoadError carrying the FiatCurrencyException that caused it.
 */
package com.jalveno.app.sdk.api.currencies.fiat.events

import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrencyException

sealed interface FiatCurrenciesEvent {
    object LoadSuccess : FiatCurrenciesEvent
    class LoadError(val cause: FiatCurrencyException) : FiatCurrenciesEvent
}
