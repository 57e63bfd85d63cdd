/*
 * Emits the loading message by running EmitTransactionLoading inside callStdSideEffectErrHandler.
 */
package com.jalveno.app.features.exchange.domain

suspend fun ExchangeCalcStore.ShowTransactionLoading() {
    callStdSideEffectErrHandler { EmitTransactionLoading() }
}
