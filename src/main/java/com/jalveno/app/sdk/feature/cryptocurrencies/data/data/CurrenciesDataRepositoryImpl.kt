/*
 * Loads currencies from the remote API, merges them into a persistently stored map and keeps the
 * result in memory for three minutes. fetchFromRemote disables stored currencies missing from the
 * response, overlays the fetched ones, saves the ticker-sorted map and returns both all and
 * enabled lists. loadCurrencies records that result and its fetch time.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data

import com.jalveno.app.base.data.network.utils.Once
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.CurrenciesApi
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesDataRepository
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesStorePersistent
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.entity.CurrenciesDataLoadResult
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class CurrenciesDataRepositoryImpl @Inject constructor(
    private val api: CurrenciesApi,
    private val dispatchers: Dispatchers,
    private val errorHandler: CriticalErrorHandler,
    private val persistentStore: CurrenciesStorePersistent,
) : CurrenciesDataRepository {

    private val once = Once()

    /**
     * Starts empty, and the cache is only served when allCurrencies is non-empty, so the first
     * call and every call after an empty remote result go to the network.
     */
    private var cached: CurrenciesDataLoadResult = CurrenciesDataLoadResult(emptyList(), emptyList())

    private var lastFetchTime: Long = 0

    override suspend fun loadCurrencies(skipCache: Boolean): CurrenciesDataLoadResult {
        // Example: after a fetch at 1,000,000 ms, a call at 1,150,000 without skipCache returns
        // cached, while a call at 1,200,000 reloads.
        if (!skipCache && cached.allCurrencies.isNotEmpty() && isCacheValid()) {
            return cached
        }

        return once.run {
            fetchFromRemote()
                .also {
                    // Result and timestamp are written together, so the three-minute window counts
                    // from when this data arrived.
                    cached = it
                    lastFetchTime = currentTimeMillis()
                }
        }
    }

    private suspend fun fetchFromRemote(): CurrenciesDataLoadResult =
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(errorHandler) {
                val workerResult = api.fetchCurrencies()

                val activeCurrencies = workerResult.currenciesList.map { it.payload }

                val activeTickers = activeCurrencies.map { it.ticker }

                // okay, we need to get a complete map of stored currencies from
                // persistent storage
                val storedCurrencies = persistentStore.storedCurrencies
                // Stored tickers absent from the response are rewritten as copies with enabled =
                // false, so they stay listed but are not enabled; stored BTC and ETH with a
                // response of only BTC leaves ETH disabled.
                val storedCurrencyTickers = storedCurrencies.keys.toList()

                // now we get tickers of currencies that were not retrieved from
                // backend response
                storedCurrencyTickers.filter { it !in activeTickers }
                    // and mark them all as disabled
                    .forEach { inactiveTicker ->
                        storedCurrencies[inactiveTicker]
                            ?.let { inactiveCurrency ->
                                storedCurrencies[inactiveCurrency.ticker] =
                                    inactiveCurrency.copy(enabled = false)
                            }
                    }

                // mapping retrieved currencies by ticker
                val retrievedCurrencies = activeCurrencies.associateBy { it.ticker }

                // now we finally update our storage with currencies retrieved from remote
                val updatedStored = (storedCurrencies + retrievedCurrencies)
                    .toSortedMap()

                // In the plus, fetched entries replace stored ones with the same ticker; copying
                // the sorted map into a LinkedHashMap keeps them in ticker order.
                persistentStore.storedCurrencies = LinkedHashMap(updatedStored)

                val allCurrencies = persistentStore.storedCurrencies.values.toList()

                CurrenciesDataLoadResult(
                    allCurrencies = allCurrencies,
                    enabledCurrencies = allCurrencies.filter { it.enabled },
                )
            }
        }

    /**
     * True while at most 180,000 ms have passed since lastFetchTime; with the initial value of 0
     * it is false.
     */
    private fun isCacheValid(): Boolean = lastFetchTime + 180_000 >= currentTimeMillis()

    private fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    companion object
}
