package com.jalveno.app.features.history.domain

import com.jalveno.app.features.exchange.domain.entity.Transaction

interface HistoryRepository {
    /**
     * Failures are thrown; the store turns them into LoadError.
     */
    suspend fun fetchTransactions(limit: Int): List<Transaction>
    suspend fun fetchTransactionsUpTo(upTo: Int): List<Transaction>
}
