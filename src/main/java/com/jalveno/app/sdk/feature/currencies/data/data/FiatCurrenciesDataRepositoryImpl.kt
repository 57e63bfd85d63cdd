/*
 * Loads fiat currencies from FiatCurrencyApi and keeps the last result in memory. fetchCurrencies
 * returns that cache unless skipCache is set or it is empty. Otherwise it runs loadFromRemote
 * inside once.run and stores the result. loadFromRemote calls the API on the unconfined dispatcher
 * inside baseErrorWrapper and keeps each entry's payload.
 */
package com.jalveno.app.sdk.feature.currencies.data.data

import com.jalveno.app.base.data.network.utils.Once
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency
import com.jalveno.app.sdk.feature.currencies.data.data.network.FiatCurrencyApi
import com.jalveno.app.sdk.feature.currencies.data.data.network.entity.FiatCurrenciesRequest
import com.jalveno.app.sdk.feature.currencies.data.domain.FiatCurrenciesDataRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class FiatCurrenciesDataRepositoryImpl @Inject constructor(
    private val api: FiatCurrencyApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : FiatCurrenciesDataRepository {

    /**
     * An empty list doubles as "not loaded yet", so an empty remote answer is requested again on
     * the next call.
     */
    private var cachedCurrencies: List<FiatCurrency> = emptyList()
    private val once = Once()

    override suspend fun fetchCurrencies(skipCache: Boolean): List<FiatCurrency> {
        // Both conditions must hold to reuse the cache; skipCache true always goes remote.
        return if (!skipCache && cachedCurrencies.isNotEmpty()) {
            cachedCurrencies
        } else {
            once.run {
                loadFromRemote().also { currencies: List<FiatCurrency> ->
                    cachedCurrencies = currencies
                }
            }
        }
    }

    private suspend fun loadFromRemote(): List<FiatCurrency> {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                return@baseErrorWrapper api.fetchFiatCurrencies(FiatCurrenciesRequest())
                    .currenciesList.map { it.payload }
            }
        }
    }
}
