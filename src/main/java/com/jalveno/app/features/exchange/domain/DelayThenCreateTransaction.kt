/*
 * Suspends for one millisecond, then runs CreateTransactionEffect inside
 * callStdSideEffectErrHandler.
 */
package com.jalveno.app.features.exchange.domain

import kotlinx.coroutines.delay

suspend fun ExchangeCalcStore.DelayThenCreateTransaction() {
    delay(1)
    callStdSideEffectErrHandler {
        CreateTransactionEffect()
    }
}
