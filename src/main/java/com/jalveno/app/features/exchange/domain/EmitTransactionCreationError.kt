/*
 * Forwards a transaction creation failure to eventFlow as an ExchangeMessage, copying its message
 * and recoverable flag.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.features.exchange.domain.confirm.ConfirmSideEffect
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage

suspend fun ExchangeCalcStore.EmitTransactionCreationError(effect: ReduxSideEffect) {
    (effect as ConfirmSideEffect.TransactionCreationError).run {
        eventFlow.emit(
            ExchangeMessage.TransactionCreationError(
                errorMessage = message,
                isRecoverableError = recoverable
            )
        )
    }
}
