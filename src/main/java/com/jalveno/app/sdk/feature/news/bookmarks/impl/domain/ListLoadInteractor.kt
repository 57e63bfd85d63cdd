/*
 * Loads bookmarked news in fixed-size pages and wraps the outcome in a ListLoadResult. The caller
 * passes how many items it already holds. That count becomes a page index and an offset, one page
 * is requested from the repository, and the page comes back with a hasMore flag. Cancellation is
 * rethrown; any other failure becomes a recoverable NewsError, using the same mapping as
 * IdsInteractor.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsData
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsError
import com.jalveno.app.sdk.feature.news.bookmarks.impl.R
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.valsarex.system.utils.logWarning
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class ListLoadInteractor @Inject constructor(
    private val repository: ListRepository,
    private val dispatchers: Dispatchers
) {

    /**
     * Used both as the limit and to turn the caller's list size into a page index and offset.
     */
    private var pageSize = 50

    suspend fun loadFirstPage(): ListLoadResult {
        // A size of 0 gives page 0 at offset 0.
        return loadNextPage(0)
    }

    suspend fun loadNextPage(currentListSize: Int): ListLoadResult {
        return withContext(dispatchers.unconfinedDispatcher()) {
            // Integer division rounds down, so a partly filled last page is requested again from
            // its start. For example, with 120 items and a pageSize of 50, page 2 is requested at
            // offset 100.
            val newPageId = currentListSize / pageSize
            try {
                val list = repository.loadPage(
                    limit = pageSize,
                    offset = newPageId * pageSize
                )
                // A full page means more may follow, while a short or empty page ends paging. This
                // is checked on the raw page, before duplicates are dropped.
                val hasMore = list.size == pageSize
                logInfo("Successfully loaded bookmarked news page #$newPageId (hasMore = $hasMore) : $list")
                ListLoadResult.Success(
                    NewsData(
                        list = list.distinctBy { it.id },
                        hasMore = hasMore
                    )
                )
            } catch (e: CancellationException) {
                logWarning("Canceled bookmarked news page #$newPageId loading")
                throw e
            } catch (e: Exception) {
                logError("Error on loading bookmarked news page #$newPageId", e)
                ListLoadResult.Error(
                    when (e) {
                        is BaseInternalException -> {
                            NewsError(e.textMessage, isRecoverable = true, isUnknown = false)
                        }

                        else -> {
                            NewsError(
                                R.string.bookmarksStringResId.toTextResource(),
                                isRecoverable = true,
                                isUnknown = true
                            )
                        }
                    }
                )
            }
        }
    }

}
