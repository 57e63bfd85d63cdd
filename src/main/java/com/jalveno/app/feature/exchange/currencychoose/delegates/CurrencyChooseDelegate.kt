/*
 * Defines the per-mode behaviour the currency chooser hands off to: which currencies to show,
 * which one is preselected, what happens when the screen is shown and when a currency is picked.
 */
package com.jalveno.app.feature.exchange.currencychoose.delegates

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult

internal interface CurrencyChooseDelegate {
    fun extractCurrencies(result: GetCurrenciesResult.Success): List<Currency>
    fun findSelectedCurrency(currencies: List<Currency>): Currency?
    fun onScreenShown()
    fun selectCurrency(currency: Currency, isTopCoin: Boolean)
}
