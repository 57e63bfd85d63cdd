/*
 * Answers yes/no questions about transaction history by asking the history API for at most one
 * transaction with a given status. Each method switches to the unconfined dispatcher, then runs
 * its request inside baseErrorWrapper with the injected CriticalErrorHandler. Both methods log the
 * status and the number of records found under the injected log tag.
 */
package com.jalveno.app.sdk.feature.history.data.data

import android.util.Log
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import com.jalveno.app.sdk.feature.history.data.data.network.HistoryDataApi
import com.jalveno.app.sdk.feature.history.data.data.network.entity.TransactionRequest
import com.jalveno.app.sdk.feature.history.data.di.LogTagName
import com.jalveno.app.sdk.feature.history.data.domain.HistoryDataRepository
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject

internal class HistoryDataRepositoryImpl @Inject constructor(
    private val api: HistoryDataApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
    @LogTagName private val logTag: String
) : HistoryDataRepository {

    /**
     * The request has limit 1 and offset 0, so the answer depends only on the first finished
     * transaction the API returns, not on the whole history.
     */
    override suspend fun hasTransactionsFinishedAfter(
        after: Date,
        from: Date,
        to: Date
    ): Boolean = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            Log.d(logTag, "Start loading transactions for status=finished")
            val request = TransactionRequest(
                limit = 1,
                offset = 0,
                status = TransactionStatus.FINISHED.label
            )
            val result = api.getTransactions(request).transactionsList

            Log.d(logTag, "Found ${result.size} transactions for status=finished")
            result.any { transaction ->
                transaction.moneySentAt?.let { seconds -> Date(seconds.toLong() * 1000) }?.run {
                    // Requires a time strictly later than after and within from..to, both ends
                    // inclusive.
                    this.after(after) && !this.before(from) && !this.after(to)
                } ?: false
            }
        }
    }

    /**
     * Checks only whether the list is empty, so one record is enough.
     */
    override suspend fun hasTransactionsWithStatus(status: TransactionStatus): Boolean =
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                Log.d(logTag, "Start loading transactions for status=${status.label}")
                val request = TransactionRequest(
                    limit = 1,
                    offset = 0,
                    status = status.label
                )
                val result = api.getTransactions(request).transactionsList
                Log.d(logTag, "Found ${result.size} transactions for status=${status.label}")
                result.isNotEmpty()
            }
        }
}
