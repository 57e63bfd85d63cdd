/*
 * Restores a saved exchange calculation by running the re-estimate and the fixed-rate check
 * concurrently in the given scope, then dispatching the outcome to exchangeRedux.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun ExchangeCalcStore.restoreCalcState(
  scope: CoroutineScope,
  effect: ReduxSideEffect
) {
  val deferredCalcState = scope.async { fetchRestoredState(effect) }
  val deferredFixedRateMode = scope.async { isFixedRateModeEnabled(this, effect) }

  val calcState = deferredCalcState.await()

  // An estimate error dispatches RefreshRestoringFailed and returns without awaiting the
  // fixed-rate check.
  if (calcState.error != null) {
    exchangeRedux.dispatch(ExchangeAction.RefreshRestoringFailed(calcState))
    return
  }

  val isFixedRateModeEnabled = deferredFixedRateMode.await()
  // A null mode leaves the estimated state's isFixedRateModeSupport unchanged.
  val calcStateWithConfig = if (isFixedRateModeEnabled != null) {
    calcState.copy(
      isFixedRateModeSupport = isFixedRateModeEnabled
    )
  } else null

  exchangeRedux.dispatch(
    ExchangeAction.DataDidLoad(
      state = calcStateWithConfig ?: calcState
    )
  )
}
