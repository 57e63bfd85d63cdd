/*
 * Two outcomes: Success carries no data, while Error carries a plain String message.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui.events

sealed interface FiatCurrenciesUiEvent {
    object Success : FiatCurrenciesUiEvent
    class Error(
        val errorMessage: String,
    ) : FiatCurrenciesUiEvent
}
