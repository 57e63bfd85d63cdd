/*
 * Lets the feature's domain layer load currencies through the data feature without depending on
 * its implementation.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.domain

import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import javax.inject.Inject

class CurrenciesLoadInteractor @Inject constructor(
    private val currenciesDataFeature: CryptoCurrenciesDataFeature,
) {

    suspend fun loadCurrencies(skipCache: Boolean): GetCurrenciesResult {
        // Passes skipCache through unchanged and adds no dispatcher switch, logging or error
        // handling of its own.
        return currenciesDataFeature.getCurrencies(skipCache)
    }

}
