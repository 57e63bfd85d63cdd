/*
 * Re-estimates the calc state carried by a CalculateRestoring effect through calculateInteractor,
 * with fromUser set to false.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.exchange.entity.CalcState

internal suspend fun ExchangeCalcStore.fetchRestoredState(effect: ReduxSideEffect): CalcState {
  return calculateInteractor.estimate(
    calcState = (effect as ExchangeSideEffect.CalculateRestoring).calcState,
    fromUser = false
  )
}
