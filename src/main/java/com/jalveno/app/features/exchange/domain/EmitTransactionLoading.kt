/*
 * Emits the payload-free TransactionCreationLoading message on eventFlow.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage

suspend fun ExchangeCalcStore.EmitTransactionLoading() {
    eventFlow.emit(ExchangeMessage.TransactionCreationLoading)
}
