/*
 * Waits one millisecond, then runs restoreCalcState with the given scope and effect wrapped in
 * callStdSideEffectErrHandler.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun ExchangeCalcStore.restoreCalcStateAfterDelay(
  scope: CoroutineScope,
  effect: ReduxSideEffect
) {
  delay(1)
  callStdSideEffectErrHandler {
    restoreCalcState(scope, effect)
  }
}
