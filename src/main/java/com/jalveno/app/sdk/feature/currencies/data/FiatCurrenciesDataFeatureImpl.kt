/*
 * Passes each fiat currency request straight to FiatCurrenciesLoadInteractor, with skipCache
 * becoming the interactor's forceLoad flag.
 */
package com.jalveno.app.sdk.feature.currencies.data

import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.GetFiatCurrenciesResult
import com.jalveno.app.sdk.feature.currencies.data.domain.FiatCurrenciesLoadInteractor
import javax.inject.Inject

internal class FiatCurrenciesDataFeatureImpl @Inject constructor(
    private val loadInteractor: FiatCurrenciesLoadInteractor
) : FiatCurrenciesDataFeature {

    override suspend fun getCurrencies(skipCache: Boolean): GetFiatCurrenciesResult {
        // The interactor's result is returned as is, so Success and Error reach the caller
        // unchanged.
        return loadInteractor.getCurrencies(forceLoad = skipCache)
    }
}
