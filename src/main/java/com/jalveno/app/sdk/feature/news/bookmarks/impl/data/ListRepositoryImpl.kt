/*
 * Loads one page of bookmarked news from the network, using limit and offset paging. The call runs
 * on the unconfined dispatcher inside baseErrorWrapper. The response's list is then mapped to each
 * item's payload, so callers get plain News objects.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.ListApi
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity.ListRequest
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.ListRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class ListRepositoryImpl @Inject constructor(
    private val api: ListApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : ListRepository {

    /**
     * offset counts items, not pages. For example, limit 20 with offset 40 asks for the third page
     * of twenty.
     */
    override suspend fun loadPage(
        limit: Int,
        offset: Int,
    ): List<News> = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            api.fetchFavourites(ListRequest(limit, offset))
                .list
                .map { it.payload }
        }
    }
}
