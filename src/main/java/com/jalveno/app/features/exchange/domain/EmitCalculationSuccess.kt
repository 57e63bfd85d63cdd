/*
 * Forwards a calculation-success side effect to eventFlow, carrying only the source coin and
 * amount.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage

/**
 * Requires an ExchangeSideEffect.CalculationSuccess, or the cast throws.
 */
internal suspend fun ExchangeCalcStore.emitCalculationSuccess(effect: ReduxSideEffect) {
  eventFlow.emit(
    ExchangeMessage.CalculationSuccess(
      fromCoin = (effect as ExchangeSideEffect.CalculationSuccess).fromCoin,
      fromAmount = effect.fromAmount
    )
  )
}
