/*
 * Lists the outcomes an exchange calculator can report: promo code results, a fee waiver, a coin
 * swap, calculation success or failure, and the stages of creating a transaction.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.resources.TextResource

sealed interface ExchangeMessage {

    object PromocodeSuccessful : ExchangeMessage

    object PromocodeInvalid : ExchangeMessage

    object ZeroServiceFeeSuccessfullyApplied : ExchangeMessage

    object CoinsSwapped : ExchangeMessage

    data class CalculationSuccess(
        val fromAmount: String?,
        val toAmount: String?,
    ) : ExchangeMessage

    /**
     * Any of its fields may be null, so readers must handle each missing value.
     */
    data class CalculationError(
        val fromAmount: String?,
        val toAmount: String?,
        val isRecoverable: Boolean?,
        val message: TextResource?,
    ) : ExchangeMessage

    object TransactionCreationLoading : ExchangeMessage

    data class TransactionCreationError(
        val message: TextResource,
        val isRecoverable: Boolean,
    ) : ExchangeMessage

    /**
     * Carries the id of the newly created transaction.
     */
    data class TransactionCreated(val transactionId: String) : ExchangeMessage
}
