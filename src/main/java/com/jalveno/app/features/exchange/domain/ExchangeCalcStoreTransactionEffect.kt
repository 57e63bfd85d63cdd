/*
 * Emits a TransactionCreated message onto the store's event flow, carrying the id from the confirm
 * side effect, and runs the emit inside the store's standard side-effect error handler.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.features.exchange.domain.confirm.ConfirmSideEffect
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.emitTransactionCreated(
    store: ExchangeCalcStore,
    sideEffect: ReduxSideEffect
) {
    store.callStdSideEffectErrHandler {
        // The side effect must be a ConfirmSideEffect.TransactionCreated; any other type makes
        // this cast throw ClassCastException inside the handler block.
        store.mutableEventFlow.emit(
            ExchangeMessage.TransactionCreated(
                transactionId = (sideEffect as ConfirmSideEffect.TransactionCreated).transactionId
            )
        )
    }
}
