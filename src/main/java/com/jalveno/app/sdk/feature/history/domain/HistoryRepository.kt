/*
 * Fetches one page of transactions for an optional ticker, given a page size and a starting
 * offset.
 */
package com.jalveno.app.sdk.feature.history.domain

import com.jalveno.app.sdk.api.history.entity.Transaction

internal interface HistoryRepository {

    suspend fun fetchPage(
        ticker: String?,
        limit: Int,
        offset: Int,
    ): List<Transaction>
}
