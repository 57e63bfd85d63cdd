/*
 * Result of fetching fiat currencies, either the list or the error.
 */
package com.jalveno.app.sdk.api.currencies.fiat.data.entity

sealed interface GetFiatCurrenciesResult {
	data class Success(val currencies: List<FiatCurrency>) : GetFiatCurrenciesResult

	data class Error(val error: FiatCurrenciesError) : GetFiatCurrenciesResult
}
