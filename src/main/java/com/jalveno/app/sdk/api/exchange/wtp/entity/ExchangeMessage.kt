/*
 * Defines the closed set of exchange outcomes: swapped coins, amount calculation results,
 * transaction creation progress, and promocode or fee outcomes. Because the interface is sealed, a
 * when over it can be exhaustive without an else branch.
 */
package com.jalveno.app.sdk.api.exchange.wtp.entity

import com.jalveno.app.base.resources.TextResource

sealed interface ExchangeMessage {

    object CoinsSwapped : ExchangeMessage

    data class CalculationSuccess(
        val fromAmount: String?,
        val toAmount: String?,
    ) : ExchangeMessage

    /**
     * Every field is nullable here, so consumers must handle each one being absent.
     */
    data class CalculationError(
        val fromAmount: String?,
        val toAmount: String?,
        val isRecoverable: Boolean?,
        val message: TextResource?,
    ) : ExchangeMessage

    object TransactionCreationLoading : ExchangeMessage

    data class TransactionCreated(
        val transactionId: String
    ) : ExchangeMessage

    data class TransactionCreationError(
        val message: TextResource,
        val isRecoverable: Boolean
    ) : ExchangeMessage

    object PromocodeSuccessful : ExchangeMessage
    object PromocodeInvalid : ExchangeMessage
    object ZeroServiceFeeSuccessfullyApplied : ExchangeMessage
}
