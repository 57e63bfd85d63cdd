/*
 * Loads transactions from the API in pages and keeps them in an insertion-ordered map keyed by id,
 * so later calls continue from however many are already held. fetchTransactions appends one page
 * and falls back to fullReload when an id repeats, while fetchTransactionsUpTo always rebuilds
 * through fullReload. Every page goes through loadTransactions, which throws on a failed response.
 * Each DTO is mapped to a Transaction whose WAITING status may be recomputed as EXPIRED.
 */
package com.jalveno.app.features.history.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.features.api.base.JalvenoApi
import com.jalveno.app.features.api.base.dto.GetTransactionsRequestDto
import com.jalveno.app.features.api.base.dto.TransactionResultDto
import com.jalveno.app.features.exchange.domain.entity.Transaction
import com.jalveno.app.features.exchange.domain.entity.TransactionStatus
import com.jalveno.app.features.exchange.domain.entity.TransactionType
import com.jalveno.app.features.history.domain.HistoryRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class HistoryRepositoryImpl @Inject constructor(
    private val api: JalvenoApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler
) : HistoryRepository {

    /**
     * Shared by both fetch paths: its size is the offset for the next page, and its order is the
     * order in which items arrived.
     */
    private var transactionsById = LinkedHashMap<String, Transaction>()

    override suspend fun fetchTransactionsUpTo(upTo: Int): List<Transaction> =
        fullReload(upTo)

    override suspend fun fetchTransactions(limit: Int): List<Transaction> = withContext(dispatchers.unconfinedDispatcher()) {
        // The next page starts after everything cached so far, so this relies on the server
        // keeping the same ordering between calls.
        val offset = transactionsById.size
        val loads = loadTransactions(GetTransactionsRequestDto(limit = limit, offset = offset))
        for (load in loads) {
            val old = transactionsById.put(load.id, load)

            // a duplicate means the server list shifted, so everything is reloaded
            if (old != null) {
                // For example, with offset 20 and limit 20, the reload aims for 40 items starting
                // again from offset 0.
                val updateSize = limit + offset
                return@withContext fullReload(updateSize)
            }
        }
        transactionsById.values.toList()
    }

    private suspend fun fullReload(size: Int): List<Transaction> {
        // Clearing first makes any repeated id within one reload a real duplicate rather than a
        // leftover from earlier pages.
        transactionsById.clear()

        var offset = 0
        while (transactionsById.size < size) {
            // Pages are capped at MAX_TRANSACTIONS_COUNT; for size 250 the requests ask for 100,
            // 100 and then 50.
            val limit = minOf(size - offset, MAX_TRANSACTIONS_COUNT)

            val loads = loadTransactions(GetTransactionsRequestDto(limit = limit, offset = offset))

            for (load in loads) {
                val old = transactionsById.put(load.id, load)

                // Unlike fetchTransactions, a duplicate during a reload is not retried and fails
                // the whole call.
                if (old != null) throw Exception("Transaction duplication")
            }

            // no more transactions, return what we have
            if (loads.size < limit) {
                break
            }

            // Advances by the number of items received, which equals limit here because shorter
            // pages already broke out.
            offset += loads.size
        }
        return transactionsById.values.toList()
    }

    private fun resolveStatus(dto: TransactionResultDto): TransactionStatus {
        val result = TransactionStatus.fromName(dto.status)
        // Only WAITING can turn into EXPIRED: 15 minutes for fixed-type transactions, 3 hours
        // (10,800,000 ms) for any other type, counted from creation time.
        if (result == TransactionStatus.WAITING) {
            val expired = parseDate(dto).time + if (dto.type == TransactionType.Fixed.value) {
                FIXED_EXCHANGE_EXPIRATION_TIME
            } else {
                FLOATING_EXCHANGE_EXPIRATION_TIME
            }

            if (System.currentTimeMillis() > expired) {
                return TransactionStatus.EXPIRED
            }
        }
        return result
    }

    /**
     * createdAt is read as seconds and scaled to milliseconds; an unparseable value falls back to
     * now, so a WAITING transaction then looks fresh.
     */
    private fun parseDate(dto: TransactionResultDto): Date = try {
        Date(dto.createdAt.toLong() * 1000)
    } catch (e: Exception) {
        Date(System.currentTimeMillis())
    }

    private suspend fun loadTransactions(request: GetTransactionsRequestDto): List<Transaction> {
        val response = api.getTransactions(request)
        val data = response.data
        // A null ok flag counts as failure, as does missing data, and the API message becomes the
        // exception text.
        if (response.ok != true || data == null) {
            val error = Exception(response.apiErrorMessage ?: "Unknown error")
            throw error
        }
        return data.map { it.toTransaction() }
    }

    /**
     * Network types are always left null here; a missing type becomes defaultType, which no caller
     * here overrides.
     */
    private fun TransactionResultDto.toTransaction(defaultType: String = "") = Transaction(
        id = id,
        createdAt = parseDate(this),
        type = type ?: defaultType,
        moneyReceived = moneyReceived,
        moneySent = moneySent,
        rate = rate,
        payinConfirmations = payinConfirmations,
        status = resolveStatus(this),
        currencyFrom = currencyFrom,
        currencyTo = currencyTo,
        payTill = payTill,
        payinAddress = payinAddress,
        payinExtraId = payinExtraId,
        payinExtraIdName = payinExtraIdName,
        payinHash = payinHash,
        payoutAddress = payoutAddress,
        payoutExtraId = payoutExtraId,
        payoutExtraIdName = payoutExtraIdName,
        payoutHash = payoutHash,
        payoutHashLink = payoutHashLink,
        refundAddress = refundAddress,
        refundHash = refundHash,
        refundHashLink = refundHashLink,
        amountFrom = amountFrom,
        amountTo = amountTo,
        amountExpectedFrom = amountExpectedFrom,
        amountExpectedTo = amountExpectedTo,
        networkFee = networkFee,
        apiExtraFee = apiExtraFee,
        jalvenoFee = jalvenoFee,
        totalFee = totalFee,
        canPush = canPush,
        canRefund = canRefund,
        currencyFromNetworkType = null,
        currencyToNetworkType = null
    )

    companion object {
        private const val FIXED_EXCHANGE_EXPIRATION_TIME = 15 * 60 * 1000

        private const val FLOATING_EXCHANGE_EXPIRATION_TIME = 3 * 60 * 60000

        private const val MAX_TRANSACTIONS_COUNT = 100
    }

}
