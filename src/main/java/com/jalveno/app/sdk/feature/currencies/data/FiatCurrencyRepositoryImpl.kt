/*
 * Turns the fiat currency result from FiatCurrenciesDataFeature into FiatCurrenciesData by
 * splitting the list into popular and remaining currencies. fetchCurrencies switches to the main
 * dispatcher, asks the data feature for currencies and throws FiatCurrencyException on an Error
 * result. On Success it splits the list by whether popularity is set.
 */
package com.jalveno.app.sdk.feature.currencies.data

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.GetFiatCurrenciesResult
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesData
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrencyException
import com.jalveno.app.sdk.feature.currencies.domain.FiatCurrencyRepository
import com.valsarex.system.utils.log
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class FiatCurrencyRepositoryImpl @Inject constructor(
    private val dataFeature: FiatCurrenciesDataFeature,
    private val dispatchers: Dispatchers
) : FiatCurrencyRepository {

    override suspend fun fetchCurrencies(skipCache: Boolean): FiatCurrenciesData {
        return withContext(dispatchers.mainDispatcher()) {
            val fiatCurrenciesResult = dataFeature.getCurrencies(skipCache)
            // An Error is not turned into an empty list; it throws instead, so callers must catch
            // FiatCurrencyException.
            val fiatCurrencies = when (fiatCurrenciesResult) {
                is GetFiatCurrenciesResult.Success -> fiatCurrenciesResult.currencies
                is GetFiatCurrenciesResult.Error -> throw FiatCurrencyException("Error on loading currencies")
            }

            // Entries with popularity are sorted ascending, e.g. 3, 1, 2 gives 1, 2, 3; together
            // with the next filter each currency lands in exactly one list.
            val topCurrencies =
                fiatCurrencies.filter { it.popularity != null }.sortedBy { it.popularity }
            val allCurrencies = fiatCurrencies.filter { it.popularity == null }

            log("Fiat currencies topCurrencies: $topCurrencies")
            log("Fiat currencies allCurrencies: $allCurrencies")

            FiatCurrenciesData(
                topCurrencies = topCurrencies,
                allCurrencies = allCurrencies
            )
        }
    }
}
