/*
 * Combines the current search text with the state of the currency list.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose

data class CurrencyChooseViewState(
    val searchPattern:String,
    val listState: CurrenciesState
)
