/*
 * Fetches one page of news for a set of providers within a time window. The dates are turned into
 * ISO strings with toIsoString and packed into a NewsRequest, which NewsApi posts, and each
 * returned DTO is mapped to a domain News through its payload. The whole call runs on the
 * dispatcher from dispatchers.unconfinedDispatcher(), inside baseErrorWrapper with the injected
 * criticalErrorHandler.
 */
package com.jalveno.app.sdk.feature.news.main.data

import com.jalveno.app.base.data.api.utils.toIsoString
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.jalveno.app.sdk.feature.news.main.data.network.NewsApi
import com.jalveno.app.sdk.feature.news.main.data.network.entity.NewsRequest
import com.jalveno.app.sdk.feature.news.main.domain.NewsRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class NewsRepositoryImpl @Inject constructor(
    private val api: NewsApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : NewsRepository {

    override suspend fun loadNews(
        providerIds: List<Long>,
        startTime: Date,
        endTime: Date,
        limit: Int,
        offset: Int,
    ): List<News> = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            val request = NewsRequest(
                providerIds = providerIds,
                startTime = startTime.toIsoString(),
                endTime = endTime.toIsoString(),
                limit = limit,
                offset = offset,
            )
            // Response order is kept, and each payload getter builds a new News, turning blank
            // titles and descriptions into null.
            api.fetchNews(request)
                .newsList
                .map { it.payload }
        }
    }
}
