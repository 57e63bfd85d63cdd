/*
 * Calls the repository and turns a BuyCryptoCurrencyException into an Error result, so callers get
 * a value instead of a throw.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.domain

import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyException
import javax.inject.Inject

class BuyCryptoCurrencyInteractor @Inject constructor(
    private val repository: BuyCryptoCurrencyRepository,
) {

    suspend fun getCurrencies(skipCache: Boolean): BuyCryptoCurrenciesLoadResult {
        return try {
            BuyCryptoCurrenciesLoadResult.Success(repository.getCurrencies(skipCache))
        } catch (e: BuyCryptoCurrencyException) {
            BuyCryptoCurrenciesLoadResult.Error(e)
        }
    }
}
