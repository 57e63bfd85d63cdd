/*
 * Models the four outcomes of creating a fixed transaction, and every variant keeps the request
 * data it came from.
 */
package com.jalveno.app.features.exchange.domain.entity

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.exchange.entity.AddressValidationStatus

internal sealed interface CreateFixedTransactionResult {

    data class Success(
        val data: CreateFixedTransactionData,
        val transactionId: String,
    ) : CreateFixedTransactionResult

    /**
     * Carries a display message with the caught exception; isRecoverable and isUnknown are flags
     * set by whoever builds this result.
     */
    data class Error(
        val data: CreateFixedTransactionData,
        val message: TextResource,
        val cause: Exception,
        val isRecoverable: Boolean,
        val isUnknown: Boolean
    ) : CreateFixedTransactionResult

    /**
     * Destination and refund validation failures are separate variants, each holding the
     * AddressValidationStatus for its own address.
     */
    data class DestAddressValidationError(
        val data: CreateFixedTransactionData,
        val status: AddressValidationStatus
    ) : CreateFixedTransactionResult

    data class RefundAddressValidationError(
        val data: CreateFixedTransactionData,
        val status: AddressValidationStatus
    ) : CreateFixedTransactionResult

}
