/*
 * Serves a fixed in-memory list of transactions, one built per TransactionStatus entry, as growing
 * pages. The shared counter loaded is the only state: fetchTransactions widens it by a limit,
 * fetchTransactionsUpTo sets it outright, and both return the list's first loaded items.
 */
package com.jalveno.app.features.history.data

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.features.exchange.domain.entity.Transaction
import com.jalveno.app.features.exchange.domain.entity.TransactionStatus
import com.jalveno.app.features.history.domain.HistoryRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * The history of a benchmark build: a fixed list (one transaction in each status) served in
 * pages the way HistoryRepositoryImpl serves the backend's, without loading anything.
 */
internal class HistoryRepositoryBenchmarkImpl @Inject constructor(
    private val dispatchers: Dispatchers,
) : HistoryRepository {

    /**
     * Ids start at "1", and each entry is 100,000,000 ms older than the one before, so the list
     * runs newest first; index 2 gets id "3" and 1667696509000 - 200000000 = 1667496509000.
     */
    private val transactions = TransactionStatus.entries.mapIndexed { index, status ->
        createTransaction(id = "${index + 1}", status = status, createdAt = Date(1667696509000L - index * 100_000_000L))
    }

    /** How many of the list the pages so far have handed out. */
    private var loaded = 0

    /**
     * Returns everything handed out so far, not only the new page.
     */
    override suspend fun fetchTransactions(limit: Int): List<Transaction> =
        withContext(dispatchers.unconfinedDispatcher()) {
            // Capped at the list size, so once the end is reached further calls return the same
            // whole list.
            loaded = minOf(loaded + limit, transactions.size)
            transactions.take(loaded)
        }

    override suspend fun fetchTransactionsUpTo(upTo: Int): List<Transaction> =
        withContext(dispatchers.unconfinedDispatcher()) {
            // Replaces the counter instead of adding to it, so a later fetchTransactions continues
            // from upTo.
            loaded = minOf(upTo, transactions.size)
            transactions.take(loaded)
        }

    /**
     * The id is spliced into the addresses and amounts: id "3" gives payinAddress "bc1q3",
     * amountFrom "0.3" and amountTo "3.0".
     */
    private fun createTransaction(id: String, status: TransactionStatus, createdAt: Date) = Transaction(
        id = id, createdAt = createdAt, type = "float", moneyReceived = null, moneySent = null, rate = "0.1",
        payinConfirmations = null, status = status, currencyFrom = "btc", currencyTo = "eth", payTill = null,
        payinAddress = "bc1q$id", payinExtraId = null, payinExtraIdName = null, payinHash = null,
        payoutAddress = "0x$id", payoutExtraId = null, payoutExtraIdName = null, payoutHash = null,
        payoutHashLink = null, refundAddress = null, refundHash = null, refundHashLink = null,
        amountFrom = "0.$id", amountTo = "$id.0", amountExpectedFrom = "0.$id", amountExpectedTo = "$id.0",
        networkFee = null, apiExtraFee = null, jalvenoFee = null, totalFee = null, canPush = null,
        canRefund = null, currencyFromNetworkType = null, currencyToNetworkType = null,
    )
}
