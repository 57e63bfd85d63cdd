/*
 * Contract for suspending crypto currency lookups, of the whole list or of one currency by ticker,
 * where skipCache defaults to false.
 */
package com.jalveno.app.sdk.api.currencies.crypto.data

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult

interface CryptoCurrenciesDataFeature {
    suspend fun getCurrencies(skipCache: Boolean = false): GetCurrenciesResult
    suspend fun getCurrency(ticker: String, skipCache: Boolean = false): Currency?
}
