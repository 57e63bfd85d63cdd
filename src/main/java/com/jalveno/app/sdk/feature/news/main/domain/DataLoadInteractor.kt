/*
 * Loads news pages from NewsRepository for the providers a NewsFilter enables and publishes the
 * results through two replaying flows. loadOrRefresh reloads the provider list with forceUpdate,
 * fetches the first page and replaces the accumulated list. loadMore appends the next page, using
 * currentPage as its counter. Both methods pick enabled providers the same way and fill missing
 * time bounds with the epoch and the current time. Failures go to errors instead of being thrown,
 * except cancellation. loadMore depends on the currentPage and loadedNews left by earlier calls.
 */
package com.jalveno.app.sdk.feature.news.main.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsData
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsError
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.explore.news.providers.entity.LoadProvidersResult
import com.jalveno.app.sdk.feature.news.main.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class DataLoadInteractor @Inject constructor(
    private val repository: NewsRepository,
    private val providersFeature: ExploreNewsProvidersFeature,
    private val providersConfigInteractor: ProvidersConfigInteractor,
    private val dispatchers: Dispatchers
) {
    /**
     * Replay of one with DROP_OLDEST means tryEmit always succeeds, and a late collector gets only
     * the latest snapshot.
     */
    val newsData: MutableSharedFlow<NewsData> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Uses the same buffering as newsData, so the last error is replayed to new collectors until
     * another error replaces it.
     */
    val errors: MutableSharedFlow<NewsError> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Seeds an empty list with hasMore = true so collectors see a value before the first load
     * finishes.
     */
    init {
        newsData.tryEmit(NewsData(emptyList(), true))
    }

    /**
     * Index of the last page appended; 0 means only the page at offset 0 is held.
     */
    private var currentPage = 0
    private var loadedNews = mutableListOf<News>()

    private val pageSize = 50

    /**
     * If the provider load fails, the error is emitted and the method returns, leaving the current
     * list and page untouched.
     */
    suspend fun loadOrRefresh(filter: NewsFilter): Unit = withContext(dispatchers.unconfinedDispatcher()) {
        val providers = when (val result = providersFeature.loadProviders(forceUpdate = true)) {
            is LoadProvidersResult.Error  -> {
                errors.tryEmit(NewsError(result.message, result.isRecoverable, result.isUnknown))
                return@withContext
            }

            is LoadProvidersResult.Success -> result.providers
        }.map { it.id }

        // A null providersConfig means every provider is used. Otherwise a provider missing from
        // the map falls back to the default policy, which enables it. Example: providers [a, b, c]
        // with config {a: false} gives [b, c].
        val enabledProviderIds = if (filter.providersConfig == null) providers
        else providers.filter {
            filter.providersConfig?.get(it) ?: providersConfigInteractor.getProviderPolicy().isEnabledByDefault
        }

        // Only a label for log messages; this request always uses offset 0.
        val index = 1
        try {
            val startTime = filter.startTime ?: epochTime()
            val endTime = filter.endTime ?: currentTime()

            val listItems =
                repository.loadNews(enabledProviderIds, startTime, endTime, pageSize, 0)

            // A full page signals more data: 50 items gives hasMore = true, 49 gives false.
            val hasMore = listItems.size == pageSize
            logInfo(this, "Successfully loaded news page #$index (hasMore = $hasMore) : $listItems")

            // State is reset only after the request succeeds, so a failed refresh keeps the
            // previous list and page counter.
            currentPage = 0
            loadedNews.clear()
            loadedNews.addAll(listItems)

            // Emits a copy, so later changes to loadedNews do not alter the published list.
            newsData.tryEmit(NewsData(loadedNews.toList(), hasMore))
        } catch (e: CancellationException) {
            logDebug(this, "Canceled news page #$index loading")
            // Rethrown so cancellation propagates instead of being reported as a news error.
            throw e
        } catch (e: Exception) {
            logError(this, "Error on loading news page #$index", e)
            // A BaseInternalException supplies its own message and is marked known. Anything else
            // maps to a generic string resource flagged unknown. Both cases are marked
            // recoverable.
            errors.tryEmit(
                if (e is BaseInternalException) {
                    NewsError(e.textMessage, true, false)
                } else {
                    NewsError(R.string.stringResourceId.toTextResource(), true, true)
                }
            )
        }
    }

    /**
     * Unlike refresh, providers are loaded without forcing an update.
     */
    suspend fun loadMore(filter: NewsFilter): Unit = withContext(dispatchers.unconfinedDispatcher()) {
        val providers = when (val result = providersFeature.loadProviders()) {
            is LoadProvidersResult.Error  -> {
                errors.tryEmit(NewsError(result.message, result.isRecoverable, result.isUnknown))
                return@withContext
            }

            is LoadProvidersResult.Success -> result.providers
        }.map { it.id }

        val enabledProviderIds = if (filter.providersConfig == null) providers
        else providers.filter {
            filter.providersConfig?.get(it) ?: providersConfigInteractor.getProviderPolicy().isEnabledByDefault
        }

        // The offset is pageSize * index, so after a refresh the first loadMore requests offset 50
        // and the next one offset 100.
        val index = currentPage + 1
        try {
            val startTime = filter.startTime ?: epochTime()
            val endTime = filter.endTime ?: currentTime()

            val listItems =
                repository.loadNews(
                    enabledProviderIds,
                    startTime,
                    endTime,
                    pageSize,
                    pageSize * index
                )
            // The counter advances only on success, so a failed loadMore retries the same offset
            // next time.
            currentPage = index

            val hasMore = listItems.size == pageSize
            logInfo(this, "Successfully loaded news page #$index (hasMore = $hasMore) : $listItems")
            loadedNews.addAll(listItems)

            // Duplicates by id are removed only from the emitted list; loadedNews itself keeps
            // them.
            newsData.tryEmit(NewsData(loadedNews.distinctBy { it.id }, hasMore))
        } catch (e: CancellationException) {
            logDebug(this, "Canceled news page #$index loading")
            throw e
        } catch (e: Exception) {
            logError(this, "Error on loading news page #$index", e)
            errors.tryEmit(
                if (e is BaseInternalException) {
                    NewsError(e.textMessage, true, false)
                } else {
                    NewsError(R.string.stringResourceId.toTextResource(), true, true)
                }
            )
        }
    }

    private fun epochTime() = Date(0L)

    private fun currentTime() = Date()
}
