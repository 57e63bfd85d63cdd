/*
 * Declares the data-layer source of the fiat currency list, with a flag to bypass the cache.
 */
package com.jalveno.app.sdk.feature.currencies.data.domain

import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency

internal interface FiatCurrenciesDataRepository {

	suspend fun fetchCurrencies(skipCache: Boolean): List<FiatCurrency>
}
