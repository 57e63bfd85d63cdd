/*
 * Fetches a single coin's price data for a ticker and period from the watchlist API, switching
 * onto the unconfined dispatcher and running the request inside baseErrorWrapper with the injected
 * critical error handler.
 */
package com.jalveno.app.sdk.feature.watchlist.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistCoin
import com.jalveno.app.sdk.feature.watchlist.data.network.WatchlistApi
import com.jalveno.app.sdk.feature.watchlist.domain.WatchlistLoadRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class WatchlistLoadRepositoryImpl @Inject constructor(private val api: WatchlistApi, private val criticalErrorHandler: CriticalErrorHandler, private val dispatchers: Dispatchers) : WatchlistLoadRepository {

    override suspend fun loadHistory(ticker: String, period: Period): WatchlistCoin? = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            // The search can return several coins, for example partial name matches, so each DTO
            // is turned into a coin for this period and the first whose ticker equals the
            // requested one exactly (case-sensitive) is returned, or null if none does.
            return@baseErrorWrapper api.getCoins(period = period.slug, search = ticker)
                    .mapNotNull { it.payload(period) }
                    .firstOrNull { it.ticker == ticker }
        }
    }
}
