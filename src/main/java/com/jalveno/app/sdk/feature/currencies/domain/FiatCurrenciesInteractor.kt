/*
 * Fetches FiatCurrenciesData from the domain repository on the unconfined dispatcher and wraps the
 * outcome as a FiatCurrenciesLoadResult for ReduxStore.
 */
package com.jalveno.app.sdk.feature.currencies.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesData
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrencyException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class FiatCurrenciesInteractor @Inject constructor(
	private val fiatCurrencyRepository: FiatCurrencyRepository,
	private val dispatchers: Dispatchers,
) {

	suspend fun getCurrencies(forceLoad: Boolean): FiatCurrenciesLoadResult =
		withContext(dispatchers.unconfinedDispatcher()) {
			try {
				val currencies: FiatCurrenciesData = fiatCurrencyRepository.fetchCurrencies(forceLoad)

				FiatCurrenciesLoadResult.Success(currencies)
			} catch (e: FiatCurrencyException) {
				FiatCurrenciesLoadResult.Error(e)
			}
		}
}
