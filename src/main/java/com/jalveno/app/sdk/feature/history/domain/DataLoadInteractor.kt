/*
 * Loads a paged transaction history through HistoryRepository and publishes the results as flows.
 * loadOrRefresh fetches the page at offset 0 and replaces the accumulated list, while loadMore
 * fetches the following page and appends it. A successful load emits HistoryData on stateFlow. Any
 * failure other than cancellation emits a HistoryError on eventFlow instead of throwing. Both
 * calls share currentPage and transactions and change them only after a fetch succeeds.
 */
package com.jalveno.app.sdk.feature.history.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.history.entity.HistoryData
import com.jalveno.app.sdk.api.history.entity.HistoryError
import com.jalveno.app.sdk.api.history.entity.HistoryFilter
import com.jalveno.app.sdk.api.history.entity.Transaction
import com.jalveno.app.sdk.feature.history.R
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.valsarex.system.utils.logWarning

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

import javax.inject.Inject

internal class DataLoadInteractor @Inject constructor(
    private val repository: HistoryRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * Index of the last page loaded, where the page at offset 0 is 0; the next page starts at
     * (currentPage + 1) * pageSize.
     */
    private var currentPage: Int = 0
    private val transactions: MutableList<Transaction> = mutableListOf()
    private val pageSize: Int = 100

    /**
     * replay = 1 hands new collectors the latest state, and DROP_OLDEST lets tryEmit always
     * succeed; the seed is an empty list with hasMore = true.
     */
    val stateFlow: MutableSharedFlow<HistoryData> = MutableSharedFlow<HistoryData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).also {
        it.tryEmit(HistoryData(emptyList(), true))
    }
    val eventFlow: MutableSharedFlow<HistoryError> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun loadMore(filter: HistoryFilter) = withContext(dispatchers.unconfinedDispatcher()) {
        // Example: after a refresh currentPage is 0, so targetPage is 1 and the request asks for
        // 100 items from offset 100; a failure leaves currentPage unchanged, so a retry asks for
        // the same page.
        val targetPage = currentPage + 1

        try {
            val newItems = repository.fetchPage(
                filter.ticker,
                pageSize,
                targetPage * pageSize,
            )
            currentPage = targetPage
            // A full page means more may follow: 100 items gives true, 37 gives false.
            val hasMore = newItems.size == pageSize
            logInfo("Successfully loaded history page #$targetPage (hasMore = $hasMore) : $newItems")

            transactions.addAll(newItems)
            // Items repeated by id across pages are dropped from the emitted list, keeping the
            // first, while the internal list keeps them.
            stateFlow.tryEmit(
                HistoryData(
                    list = transactions.distinctBy(Transaction::id),
                    hasMore = hasMore
                )
            )

        } catch (e: CancellationException) {
            logWarning("Canceled history page #$targetPage loading")
            // Rethrown so cancellation reaches the calling coroutine instead of being reported as
            // a load error.
            throw e

        } catch (e: Exception) {
            logError("Error on loading history page #$targetPage", e)
            // BaseInternalException supplies its own text and no retry. Other failures are unknown:
            // a generic message with retry.
            eventFlow.tryEmit(
                if (e is BaseInternalException) {
                    HistoryError(e.textMessage, isRecoverable = false, isUnknown = false)
                } else {
                    HistoryError(TextResource.fromRes(R.string.historyStringId), isRecoverable = true, isUnknown = true)
                }
            )
        }
    }

    suspend fun loadOrRefresh(filter: HistoryFilter) = withContext(dispatchers.unconfinedDispatcher()) {

        try {
            val items = repository.fetchPage(
                filter.ticker,
                pageSize,
                0
            )
            val hasMore = items.size == pageSize
            logInfo("Successfully loaded history page #1 (hasMore = $hasMore) : $items")

            // Reset only after the fetch succeeded, so a failed refresh keeps the previous list
            // and page.
            currentPage = 0
            transactions.clear()
            transactions.addAll(items)

            stateFlow.tryEmit(HistoryData(transactions.toList(), hasMore))

        } catch (e: CancellationException) {
            logWarning("Canceled history page #1 loading")
            throw e

        } catch (e: Exception) {
            logError("Error on loading history page #1", e)
            eventFlow.tryEmit(
                if (e is BaseInternalException) {
                    HistoryError(e.textMessage, isRecoverable = false, isUnknown = false)
                } else {
                    HistoryError(TextResource.fromRes(R.string.historyStringId), isRecoverable = true, isUnknown = true)
                }
            )
        }
    }
}
