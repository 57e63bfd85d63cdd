/*
 * Waits one millisecond, then passes the block that restoreCalcStateBlock builds for the effect to
 * callStdSideEffectErrHandler.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import kotlinx.coroutines.delay

internal suspend fun ExchangeCalcStore.restoreCalcStateDelayed(effect: ReduxSideEffect) {
  delay(1)
  callStdSideEffectErrHandler(restoreCalcStateBlock(effect))
}
