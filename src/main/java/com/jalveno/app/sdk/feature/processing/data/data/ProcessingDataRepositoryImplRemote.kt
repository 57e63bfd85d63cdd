/*
 * Extension functions that carry out ProcessingDataRepositoryImpl's network calls through its
 * `api`, each keyed by the repository's `transactionId`. fetchTransactionFromRemote loads one
 * transaction and maps it to a float or fixed Transaction. fetchStatusResponse returns the raw
 * status response. estimateFromWaiting asks for a fresh exchange estimate for a float transaction
 * that is still waiting.
 */
package com.jalveno.app.sdk.feature.processing.data.data

import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.EstimateExchangeRequest
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.EstimateExchangeResponse
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.StatusRequest
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.StatusResponse
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.TransactionRequest

// ---------------------------------------------
// Network calls
// ---------------------------------------------
internal suspend fun ProcessingDataRepositoryImpl.fetchTransactionFromRemote(): Transaction {
    // Only the first entry of the returned list is used; an empty list throws
    // IndexOutOfBoundsException.
    val transactionDto = api
        .fetchTransactions(TransactionRequest(transactionId))
        .transactions[0]

    // Only the exact string "float" picks float mapping; any other type value, unknown ones
    // included, is mapped as fixed.
    return if (transactionDto.type == "float") {
        mapFloatTransaction(transactionDto)
    } else {
        mapFixedTransaction(transactionDto)
    }
}

internal suspend fun ProcessingDataRepositoryImpl.fetchStatusResponse(): StatusResponse =
    api.fetchStatus(StatusRequest(transactionId))

/**
 * Tickers and amount come from the waiting transaction. The wtp value is read at call time, and
 * promocode is always null.
 */
internal suspend fun ProcessingDataRepositoryImpl.estimateFromWaiting(
    waiting: Transaction.Float.Waiting
): EstimateExchangeResponse =
    api.estimateExchange(
        EstimateExchangeRequest(
            from = waiting.currencyFrom.ticker,
            to = waiting.currencyTo.ticker,
            amount = waiting.amountFrom,
            wtpExperiment = wtpFeature.stateFlow.value,
            promocode = null
        )
    )
