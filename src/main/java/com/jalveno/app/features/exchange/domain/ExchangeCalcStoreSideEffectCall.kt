/*
 * Runs the side-effect block that exchangeCalcSideEffectBlock builds for this store through the
 * store's standard side-effect error handler.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.exchangeCalcStoreSideEffectCall(
    store: ExchangeCalcStore,
    sideEffect: ReduxSideEffect
) {
    store.callStdSideEffectErrHandler(exchangeCalcSideEffectBlock(store, sideEffect))
}
