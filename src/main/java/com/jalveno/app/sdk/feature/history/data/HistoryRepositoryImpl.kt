/*
 * Fetches one page of transactions from the history API and unwraps each entry's payload into the
 * shared transaction type. The request runs on the unconfined dispatcher, inside the base error
 * wrapper that is given the critical error handler.
 */
package com.jalveno.app.sdk.feature.history.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.history.entity.Transaction
import com.jalveno.app.sdk.feature.history.data.network.HistoryApi
import com.jalveno.app.sdk.feature.history.data.network.entity.TransactionRequest
import com.jalveno.app.sdk.feature.history.domain.HistoryRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class HistoryRepositoryImpl @Inject constructor(
    private val api: HistoryApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
) : HistoryRepository {

    override suspend fun fetchPage(ticker: String?, limit: Int, offset: Int): List<Transaction> {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // Limit, offset and ticker go into the request unchanged, and a null ticker is
                // sent as null.
                val response = api.getTransactions(
                    request = TransactionRequest(
                        limit = limit,
                        offset = offset,
                        ticker = ticker,
                    )
                )
                // Keeps the response's order, so an empty response list yields an empty result.
                return@baseErrorWrapper response.transactionsList.map { it.payload }
            }
        }
    }
}
