/*
 * Loads crypto currencies from CryptoCurrenciesDataFeature and turns each enabled one into a
 * BuyCryptoCurrency. It then splits them into a top list ranked by popularity and a list of the
 * rest. An error result becomes a thrown BuyCryptoCurrencyException, which
 * BuyCryptoCurrencyInteractor catches and turns into a result value. The work runs inside
 * withContext on the main dispatcher.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.data

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrency
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyException
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListData
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.BuyCryptoCurrencyRepository
import com.valsarex.system.utils.log
import javax.inject.Inject
import kotlinx.coroutines.withContext

class BuyCryptoCurrencyRepositoryImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val currenciesDataFeature: CryptoCurrenciesDataFeature,
) : BuyCryptoCurrencyRepository {

    override suspend fun getCurrencies(
        skipCache: Boolean
    ): BuyCryptoCurrencyListData = withContext(dispatchers.mainDispatcher()) {
        when (val result = currenciesDataFeature.getCurrencies(skipCache)) {
            is GetCurrenciesResult.Success -> {
                // Only enabled currencies are mapped; all others are dropped before the split.
                val list = result.enabledCurrencies.map(::toBuyCryptoCurrency)

                // Currencies with a popularity rank form the top list, ordered by that rank
                val topCurrencies = list
                    .filter { it.popularity != null }
                    .sortedBy { it.popularity }
                // The two filters are exact opposites, so each currency lands in exactly one list.
                val allCurrencies = list.filter { it.popularity == null }

                log(this, "Crypto currencies topCurrencies: $topCurrencies")
                log(this, "Crypto currencies allCurrencies: $allCurrencies")

                BuyCryptoCurrencyListData(topCurrencies, allCurrencies)
            }
            is GetCurrenciesResult.Error -> throwError(result)
        }
    }

    /**
     * Returns Nothing, so the error branch fits the when expression's BuyCryptoCurrencyListData
     * type.
     */
    private fun throwError(result: GetCurrenciesResult.Error): Nothing {
        throw BuyCryptoCurrencyException(result.error.message)
    }

    /**
     * Arguments are positional, so their order must match the BuyCryptoCurrency constructor;
     * swapping two fields of the same type would still compile.
     */
    private fun toBuyCryptoCurrency(currency: Currency) = BuyCryptoCurrency(
        currency.name,
        currency.ticker,
        currency.fullName,
        currency.colorIconUrl,
        currency.popularity,
        currency.network,
        currency.iconUrl,
        currency.extraIdName,
        currency.primaryColorNetwork,
        currency.secondaryColorNetwork,
        currency.coin,
    )
}
