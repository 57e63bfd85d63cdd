/*
 * Declares the data source for crypto currency lists, with an option to bypass cached data.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.domain

import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.entity.CurrenciesDataLoadResult

interface CurrenciesDataRepository {

    suspend fun loadCurrencies(skipCache: Boolean): CurrenciesDataLoadResult

}
