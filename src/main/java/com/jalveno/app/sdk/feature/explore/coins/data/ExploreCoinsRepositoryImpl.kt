/*
 * Fetches a page of coins from the explore API and enriches each one with network, color and coin
 * data from the currently loaded crypto currencies. fetchCoins switches to the unconfined
 * dispatcher, runs the request inside baseErrorWrapper with the critical error handler, and wraps
 * all of it in wrapErrors. As a result, failures reach callers as ExploreException, except for
 * cancellation. An HTTP 404 is turned into an empty list before either wrapper sees it.
 */
package com.jalveno.app.sdk.feature.explore.coins.data

import com.jalveno.app.base.data.network.errors.ApiErrorExceptionOld
import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.explore.coins.CoinsFilter
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.ExploreException
import com.jalveno.app.sdk.feature.explore.coins.data.network.ExploreCoinsApi
import com.jalveno.app.sdk.feature.explore.coins.domain.ExploreCoinsRepository
import com.valsarex.system.utils.logDebug
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class ExploreCoinsRepositoryImpl @Inject constructor(
    private val api: ExploreCoinsApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
) : ExploreCoinsRepository {

    /**
     * The first matching clause wins. API errors keep their message. Internal exceptions are
     * logged and replaced by a fixed connection message. Any other Exception keeps its own
     * message.
     */
    private suspend fun <T> wrapErrors(block: suspend () -> T): T {
        return try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown first so the generic Exception clause cannot turn it into
            // an ExploreException, which would break coroutine cancellation.
            throw e
        } catch (e: ApiErrorExceptionOld) {
            throw ExploreException(e.message)
        } catch (e: BaseInternalException) {
            logDebug(this, throwable = e)
            throw ExploreException("Connection error")
        } catch (e: Exception) {
            throw ExploreException(e.message)
        }
    }

    override suspend fun fetchCoins(
        filter: CoinsFilter,
        period: Period,
        limit: Int,
        offset: Int
    ): List<Coin> {
        return withContext(dispatchers.unconfinedDispatcher()) {
            wrapErrors {
                baseErrorWrapper(criticalErrorHandler) {
                    try {
                        // The currency conversion is fixed to usd. The limit and offset values
                        // pass straight through for paging.
                        api.getCurrencies(
                            categorySlug = filter.categorySlug,
                            period = period.slug,
                            search = filter.searchText,
                            convert = "usd",
                            limit = limit,
                            offset = offset
                        ).mapNotNull {
                            // Coins whose payload for the requested period is null are dropped
                            // before enrichment.
                            it.payload(period)
                        }.map { coin ->
                            val ticker = coin.ticker
                            // The state is read again for each coin, so it reflects whatever is
                            // loaded at that moment. If it yields null, no coin is enriched.
                            val allCurrencies =
                                cryptoCurrenciesFeature.state.value.allCurrencies()
                            // Tickers are matched by exact string equality and the first hit wins.
                            // For example, two entries with the ticker BTC mean the first entry's
                            // network is used.
                            val targetCurrency = allCurrencies?.firstOrNull {
                                it.ticker == ticker
                            }
                            // Without a match, the coin from the API is returned unchanged.
                            if (targetCurrency != null)
                                coin.copy(
                                    network = targetCurrency.network,
                                    primaryColorNetwork = targetCurrency.primaryColorNetwork,
                                    secondaryColorNetwork = targetCurrency.secondaryColorNetwork,
                                    coin = targetCurrency.getUpperCaseCoin(),
                                )
                            else
                                coin
                        }
                    } catch (e: HttpErrorException) {
                        // Only a 404 is treated as an empty result. Every other HTTP error
                        // propagates to baseErrorWrapper and then to wrapErrors.
                        if (e.httpCode == 404) emptyList() else throw e
                    }
                }
            }
        }
    }
}
