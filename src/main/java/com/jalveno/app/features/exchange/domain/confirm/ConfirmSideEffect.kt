package com.jalveno.app.features.exchange.domain.confirm

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.exchange.entity.ConfirmState

/**
 * What ConfirmReducer asks the store to do; the store emits the creation outcomes to its event flow.
 */
sealed interface ConfirmSideEffect : ReduxSideEffect {

    data class DestinationAddressChangedEvent(val oldAddress: String, val newAddress: String) : ConfirmSideEffect
    data class CreateTransaction(val state: ConfirmState) : ConfirmSideEffect
    object TransactionCreationLoading : ConfirmSideEffect
    data class TransactionCreated(val transactionId: String) : ConfirmSideEffect
    data class TransactionCreationError(val message: TextResource, val isRecoverable: Boolean) : ConfirmSideEffect
}
