package com.jalveno.app.sdk.api.currencies.fiat.data

import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesData

internal interface FiatCurrenciesDataFeature {

	/**
	 * Failures come back in Result; skipCache defaults to false on plain calls.
	 */
	suspend fun getCurrencies(skipCache: Boolean = false): Result<FiatCurrenciesData>
}
