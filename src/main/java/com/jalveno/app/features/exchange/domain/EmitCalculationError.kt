/*
 * Forwards a calculation-error side effect to the store's eventFlow as an
 * ExchangeMessage.CalculationError.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage

/**
 * The effect must be an ExchangeSideEffect.CalculationError, or the cast throws
 * ClassCastException.
 */
internal suspend fun ExchangeCalcStore.emitCalculationError(effect: ReduxSideEffect) {
  eventFlow.emit(
    ExchangeMessage.CalculationError(
      error = (effect as ExchangeSideEffect.CalculationError).error,
      fromCoin = effect.fromCoin,
      isStatusShown = effect.isStatusShown,
      fromAmount = effect.fromAmount
    )
  )
}
