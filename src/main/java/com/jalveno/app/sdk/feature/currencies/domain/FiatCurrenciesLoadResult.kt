/*
 * Sealed outcome of a fiat-currency load: either the loaded data or the FiatCurrencyException that
 * ended it, so a when over it needs no else branch.
 */
package com.jalveno.app.sdk.feature.currencies.domain

import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesData
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrencyException

internal sealed interface FiatCurrenciesLoadResult {
	class Success(val data: FiatCurrenciesData) : FiatCurrenciesLoadResult
	class Error(val error: FiatCurrencyException) : FiatCurrenciesLoadResult
}
