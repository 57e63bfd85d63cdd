package com.jalveno.app.features.history.domain

import com.jalveno.app.features.exchange.domain.entity.Transaction

interface HistoryRepository {
    /**
     * Failures arrive as a failed Result rather than an exception.
     */
    suspend fun fetchTransactions(limit: Int): Result<List<Transaction>>
    suspend fun fetchTransactionsUpTo(upTo: Int): Result<List<Transaction>>
}
