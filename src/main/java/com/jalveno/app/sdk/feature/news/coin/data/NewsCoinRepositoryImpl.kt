/*
 * Loads one page of news for the single coin ticker injected through the CoinTickerName qualifier.
 * The caller's provider ids, time window, limit and offset are packed into a NewsRequest, posted
 * through NewsApi, and each returned DTO is turned into its News payload. All of it runs on the
 * unconfined dispatcher inside baseErrorWrapper, which is given the CriticalErrorHandler.
 */
package com.jalveno.app.sdk.feature.news.coin.data

import com.jalveno.app.base.data.api.utils.toIsoString
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.jalveno.app.sdk.feature.news.coin.data.network.NewsApi
import com.jalveno.app.sdk.feature.news.coin.data.network.entity.NewsRequest
import com.jalveno.app.sdk.feature.news.coin.di.CoinTickerName
import com.jalveno.app.sdk.feature.news.coin.domain.NewsCoinRepository
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject

internal class NewsCoinRepositoryImpl @Inject constructor(
    @CoinTickerName private val ticker: String,
    private val api: NewsApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers
) : NewsCoinRepository {

    /**
     * limit and offset are always passed explicitly, so the NewsRequest defaults of 50 and 0 are
     * never used on this path; both dates are sent as ISO strings from toIsoString.
     */
    override suspend fun loadNews(
        providerIds: List<Long>,
        startTime: Date,
        endTime: Date,
        limit: Int,
        offset: Int
    ): List<News> {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                val newsRequest = NewsRequest(
                    providerIds = providerIds,
                    startTime = startTime.toIsoString(),
                    endTime = endTime.toIsoString(),
                    limit = limit,
                    offset = offset,
                    ticker = ticker,
                )
                val newsResponse = api.fetchNews(newsRequest)
                // The payload getter does the date parsing and the trimming of title and
                // description, so those steps happen during this map; an empty newsList gives an
                // empty result.
                val news = newsResponse.newsList.map { it.payload }
                news
            }
        }
    }
}
