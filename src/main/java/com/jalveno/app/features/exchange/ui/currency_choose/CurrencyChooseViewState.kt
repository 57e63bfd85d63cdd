/*
 * Screen state pairing the current search text with the list's CurrenciesState.
 */
package com.jalveno.app.features.exchange.ui.currency_choose

data class CurrencyChooseViewState(
    val searchPattern: String,
    val listState: CurrenciesState
)
