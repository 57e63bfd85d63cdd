/*
 * Declares the domain-level source of FiatCurrenciesData, with a flag to bypass the cache.
 */
package com.jalveno.app.sdk.feature.currencies.domain

import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesData

internal interface FiatCurrencyRepository {

	suspend fun fetchCurrencies(skipCache: Boolean): FiatCurrenciesData
}
