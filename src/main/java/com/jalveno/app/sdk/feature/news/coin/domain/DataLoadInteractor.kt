/*
 * Loads coin news one page at a time for the providers that providersFeature returns. Results go
 * out through two replaying shared flows instead of return values. loadOrRefresh reloads providers
 * with forceUpdate, fetches the first page and replaces the accumulated list. loadMore fetches the
 * page after currentPage and appends it. Both methods share items and currentPage, so loadMore
 * continues from the last refresh. Provider and repository failures go to errors rather than being
 * thrown, while cancellation is rethrown.
 */
package com.jalveno.app.sdk.feature.news.coin.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsData
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsError
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.explore.news.providers.entity.LoadProvidersResult
import com.jalveno.app.sdk.feature.news.coin.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logWarning
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class DataLoadInteractor @Inject constructor(
    private val repository: NewsCoinRepository,
    private val providersFeature: ExploreNewsProvidersFeature,
    private val dispatchers: Dispatchers
) {
    /**
     * Every page fetched since the last successful refresh, in load order. It may hold duplicate
     * ids, which are removed only when emitting.
     */
    private val items = mutableListOf<News>()

    /**
     * Serves both as the request limit and as the size that decides whether another page exists.
     */
    private val pageSize = 50

    /**
     * Zero-based index of the last page loaded successfully. It changes only after a load
     * succeeds.
     */
    private var currentPage = 0

    /**
     * With replay of one and DROP_OLDEST, tryEmit never fails and new collectors get only the
     * latest list.
     */
    val newsData = MutableSharedFlow<NewsData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        // Seeds an empty list with hasMore true, so collectors have a value before any load
        // finishes.
        tryEmit(
            NewsData(
                list = emptyList(),
                hasMore = true
            )
        )
    }

    val errors = MutableSharedFlow<NewsError>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private fun now() = Date()

    private fun epoch() = Date(0)

    suspend fun loadMore() {
        withContext(dispatchers.unconfinedDispatcher()) {
            // A provider failure is forwarded unchanged and leaves items and currentPage
            // untouched, and no news request is made.
            when (val providersResult = providersFeature.loadProviders()) {
                is LoadProvidersResult.Error -> {
                    errors.tryEmit(
                        NewsError(
                            message = providersResult.message,
                            isRecoverable = providersResult.isRecoverable,
                            isUnknown = providersResult.isUnknown
                        )
                    )
                }

                is LoadProvidersResult.Success -> {
                    val ids = providersResult.providers.map { provider -> provider.id }

                    // Example: after a refresh currentPage is 0, so this requests page 1 at offset
                    // 50, and the next call requests page 2 at offset 100.
                    val page = currentPage + 1

                    try {
                        val newItems = repository.loadNews(
                            providerIds = ids,
                            startTime = epoch(),
                            endTime = now(),
                            limit = pageSize,
                            offset = pageSize * page
                        )

                        // Set only after loadNews returns, so a failed or cancelled call asks for
                        // the same page next time.
                        currentPage = page

                        // A full page of 50 means more may follow, while 30 items marks the end.
                        // If exactly 50 remain, the next call returns an empty page and then
                        // reports hasMore false.
                        val hasNextPage = newItems.size == pageSize

                        logDebug("Successfully loaded coin news page #${page} (hasMore = $hasNextPage) : $newItems")

                        items.addAll(newItems)

                        // distinctBy keeps the first item per id, so an id returned on two pages
                        // appears once, at its earlier position.
                        newsData.tryEmit(
                            NewsData(
                                list = items.distinctBy { it.id },
                                hasMore = hasNextPage
                            )
                        )
                    } catch (e: CancellationException) {
                        logWarning("Canceled coin news page #${page} loading")
                        // Rethrown so cancellation of the caller's coroutine propagates, since the
                        // generic catch below would otherwise turn it into an error event.
                        throw e
                    } catch (e: Exception) {
                        logError("Error on loading coin news page #${page}", e)
                        // A BaseInternalException supplies its own text and is marked known. Any
                        // other exception gets the generic string resource and isUnknown true.
                        // Both are flagged recoverable.
                        errors.tryEmit(
                            NewsError(
                                message = when (e) {
                                    is BaseInternalException -> e.textMessage
                                    else -> R.string.stringResourceId.toTextResource()
                                },
                                isRecoverable = true,
                                isUnknown = e !is BaseInternalException
                            )
                        )
                    }
                }
            }
        }
    }

    suspend fun loadOrRefresh() {
        withContext(dispatchers.unconfinedDispatcher()) {
            // Unlike loadMore, this passes forceUpdate = true to the provider lookup.
            when (val providersResult = providersFeature.loadProviders(forceUpdate = true)) {
                is LoadProvidersResult.Error -> {
                    errors.tryEmit(
                        NewsError(
                            message = providersResult.message,
                            isRecoverable = providersResult.isRecoverable,
                            isUnknown = providersResult.isUnknown
                        )
                    )
                }

                is LoadProvidersResult.Success -> {
                    val ids = providersResult.providers.map { provider -> provider.id }

                    // Always page 0 at offset 0, which the log messages show as page #1.
                    val page = 0

                    try {
                        val newItems = repository.loadNews(
                            providerIds = ids,
                            startTime = epoch(),
                            endTime = now(),
                            limit = pageSize,
                            offset = pageSize * page
                        )

                        val hasNextPage = newItems.size == pageSize

                        logDebug("Successfully loaded coin news page #${page + 1} (hasMore = $hasNextPage) : $newItems")

                        // The reset and clear run only after a successful fetch, so a failed
                        // refresh keeps the previous list and page position.
                        currentPage = 0
                        items.clear()

                        items.addAll(newItems)

                        newsData.tryEmit(
                            NewsData(
                                list = items.distinctBy { it.id },
                                hasMore = hasNextPage
                            )
                        )
                    } catch (e: CancellationException) {
                        logWarning("Canceled coin news page #${page + 1} loading")
                        throw e
                    } catch (e: Exception) {
                        logError("Error on loading coin news page #${page + 1}", e)
                        errors.tryEmit(
                            NewsError(
                                message = when (e) {
                                    is BaseInternalException -> e.textMessage
                                    else -> R.string.stringResourceId.toTextResource()
                                },
                                isRecoverable = true,
                                isUnknown = e !is BaseInternalException
                            )
                        )
                    }
                }
            }
        }
    }
}
