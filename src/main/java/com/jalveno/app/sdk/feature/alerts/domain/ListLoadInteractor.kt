/*
 * Keeps a paged alert list loaded from AlertsRepository and publishes it on a replayed state flow,
 * with failures going to a separate replayed errors flow. loadOrRefresh fetches offset 0 and
 * resets the accumulated list and the page counter. loadMore appends the next page by offset and
 * relies on that shared state. Both methods map exceptions to recoverable AlertsError values and
 * rethrow cancellation.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertsData
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.feature.alerts.R
import com.jalveno.app.sdk.feature.alerts.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

internal class ListLoadInteractor @Inject constructor(
    @LogTagName
    private val logTag: String,
    private val repository: AlertsRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * With DROP_OLDEST and a replay of 1, tryEmit always succeeds. The initial empty list with
     * hasMore true reaches collectors before any load has run.
     */
    val state = MutableSharedFlow<AlertsData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        tryEmit(
            AlertsData(
                listOf(),
                true
            )
        )
    }

    /**
     * Keeps only the last failure, and a later success does not clear it, so new collectors still
     * receive that failure.
     */
    val errors = MutableSharedFlow<AlertsError>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Holds every page fetched since the last refresh, in fetch order. Duplicate ids stay here and
     * are filtered only when loadMore emits.
     */
    private val alerts = mutableListOf<Alert>()

    /**
     * Counts pages loaded after the first one. It is 0 after a refresh, so loadMore then asks for
     * offset 20, then 40, and so on.
     */
    private var currentPage = 0
    private val pageSize = 20

    suspend fun loadMore() = withContext(dispatchers.unconfinedDispatcher()) {
        val nextPage = currentPage + 1
        try {
            val page = repository.loadAlerts(
                limit = pageSize,
                offset = pageSize * nextPage
            )
            // The counter moves only after the fetch returns, so a failed page leaves it unchanged
            // and a retry requests the same offset.
            currentPage = nextPage
            // A full page means there may be more items to load
            val hasMore = page.size == pageSize

            Log.i(logTag, "Successfully loaded alerts list page #$nextPage (hasMore = $hasMore) : $page")

            alerts.addAll(page)

            // distinctBy keeps the first alert seen for each id.
            val distinctAlerts = alerts.distinctBy { it.id }

            state.tryEmit(
                AlertsData(
                    distinctAlerts,
                    hasMore
                )
            )
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled alerts list page #$nextPage loading")

            // Rethrown so the general Exception branch below does not report coroutine
            // cancellation as a load error.
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on loading alerts list page #$nextPage", e)

            errors.tryEmit(
                if (e is BaseInternalException) {
                    AlertsError(message = e.textMessage, isRecoverable = true, isUnknown = false)
                } else {
                    AlertsError(message = R.string.error_unknown.toTextResource(), isRecoverable = true, isUnknown = true)
                }
            )
        }
    }

    suspend fun loadOrRefresh() = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            val page = repository.loadAlerts(
                limit = pageSize,
                offset = 0
            )
            // A full page means there may be more items to load
            val hasMore = page.size == pageSize

            Log.i(logTag, "Successfully loaded alerts list page #1 (hasMore = $hasMore) : $page")

            // Reset only after a successful fetch, so a failed refresh keeps the previous list and
            // page counter.
            currentPage = 0
            alerts.clear()
            alerts.addAll(page)

            state.tryEmit(
                AlertsData(
                    alerts.toList(),
                    hasMore
                )
            )
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled alerts list page #1 loading")

            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on loading alerts list page #1", e)

            errors.tryEmit(
                if (e is BaseInternalException) {
                    AlertsError(message = e.textMessage, isRecoverable = true, isUnknown = false)
                } else {
                    AlertsError(message = R.string.error_unknown.toTextResource(), isRecoverable = true, isUnknown = true)
                }
            )
        }
    }

}
