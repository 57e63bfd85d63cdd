/*
 * Defines the confirm screen's actions as a closed set. The destination and refund groups mirror
 * each other field for field, and the last four cover creating the transaction.
 */
package com.jalveno.app.features.exchange.domain.confirm

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.exchange.entity.AddressValidationStatus

/**
 * The confirm screen's actions (ConfirmReducer): the destination and refund addresses, their checks and the creation.
 */
sealed interface ConfirmAction : ReduxAction {

    data class DestinationAddress(val address: String) : ConfirmAction
    /**
     * The extra id may be null, unlike the address, which is always a String.
     */
    data class DestinationExtraId(val extraId: String?) : ConfirmAction
    data class SetDestinationExtraIdRequired(val isRequired: Boolean) : ConfirmAction
    /**
     * Sets the address and the extra id in one action; isUpdateExtraIdRequired is its own flag,
     * separate from SetDestinationExtraIdRequired.
     */
    data class DestinationAddressAndExtraId(val address: String, val extraId: String?, val isUpdateExtraIdRequired: Boolean) : ConfirmAction
    data class DestinationValidation(val status: AddressValidationStatus) : ConfirmAction

    data class RefundAddress(val address: String) : ConfirmAction
    data class RefundExtraId(val extraId: String?) : ConfirmAction
    data class SetRefundExtraIdRequired(val isRequired: Boolean) : ConfirmAction
    data class RefundAddressAndExtraId(val address: String, val extraId: String?, val isUpdateExtraIdRequired: Boolean) : ConfirmAction
    data class RefundValidation(val status: AddressValidationStatus) : ConfirmAction

    object CreateTransactionRequest : ConfirmAction
    data class CreateTransactionSuccess(val transactionId: String) : ConfirmAction
    /**
     * The error keeps a displayable message and whether it is recoverable, while success keeps
     * only the new transaction id.
     */
    data class CreateTransactionError(val errorMessage: TextResource, val isRecoverableError: Boolean) : ConfirmAction
    object Reset : ConfirmAction
}
