package com.jalveno.app.sdk.api.currencies.fiat.data

import com.jalveno.app.sdk.api.currencies.fiat.data.entity.GetFiatCurrenciesResult

interface FiatCurrenciesDataFeature {

	/**
	 * Failures come back as an Error result; skipCache defaults to false on plain calls.
	 */
	suspend fun getCurrencies(skipCache: Boolean = false): GetFiatCurrenciesResult
}
