/*
 * Models the outcomes of creating a float transaction, with no refund-address variant, since that
 * request has no refund address.
 */
package com.jalveno.app.features.exchange.domain.entity

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.exchange.entity.AddressValidationStatus

internal sealed interface CreateFloatTransactionResult {

    /**
     * These are plain classes, so equality is by reference and there is no generated copy.
     */
    class Success(
        val data: CreateFloatTransactionData,
        val transactionId: String,
    ) : CreateFloatTransactionResult

    class Error(
        val data: CreateFloatTransactionData,
        val message: TextResource,
        val cause: Exception,
        val isRecoverable: Boolean,
        val isUnknown: Boolean
    ) : CreateFloatTransactionResult

    /**
     * Unlike the fixed variant, this keeps no request data, only the status.
     */
    class DestAddressValidationError(
        val status: AddressValidationStatus
    ) : CreateFloatTransactionResult

}
