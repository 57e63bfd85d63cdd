/*
 * Implements CryptoCurrenciesDataFeature by forwarding both suspend lookups, with their skipCache
 * flag, unchanged to CurrenciesLoadInteractor, so any caching or fetching rules live in that
 * interactor.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data

import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesLoadInteractor
import javax.inject.Inject

internal class CryptoCurrenciesDataFeatureImpl @Inject constructor(
    private val currenciesLoadInteractor: CurrenciesLoadInteractor,
) : CryptoCurrenciesDataFeature {
    override suspend fun getCurrencies(skipCache: Boolean) =
        currenciesLoadInteractor.getCurrencies(skipCache)

    override suspend fun getCurrency(ticker: String, skipCache: Boolean) =
        currenciesLoadInteractor.getCurrency(ticker, skipCache)
}
