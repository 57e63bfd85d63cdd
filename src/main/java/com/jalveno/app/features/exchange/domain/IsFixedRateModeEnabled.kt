/*
 * Decides whether fixed-rate mode applies to a restored exchange pair from each coin's
 * fixedRateEnabled flag in cryptoCurrenciesDataFeature, looking the two coins up one after the
 * other. A lookup that throws falls back to the flag stored in the restored calc state; a missing
 * currency gives null.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.valsarex.system.utils.log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun ExchangeCalcStore.isFixedRateModeEnabled(scope: CoroutineScope, effect: ReduxSideEffect): Boolean? {
  // On a failed load, fall back to the coin data kept in the restored state
  val isFromCoinFixedRateEnabled = try {
    cryptoCurrenciesDataFeature.getCurrency((effect as ExchangeSideEffect.CalculateRestoring).calcState.fromCoin.ticker)?.fixedRateEnabled
      .also { log(scope, "Successfully loaded fixedRateEnabled for fromCoin(${effect.calcState.fromCoin.ticker}): $it") }
  } catch (e: CancellationException) {
    // Rethrow cancellation so the generic catch below does not swallow it and keep a cancelled
    // coroutine running.
    throw e
  } catch (e: Exception) {
    (effect as ExchangeSideEffect.CalculateRestoring).calcState.fromCoin.fixedRateEnabled
  }

  val isToCoinFixedRateEnabled = try {
    cryptoCurrenciesDataFeature.getCurrency((effect as ExchangeSideEffect.CalculateRestoring).calcState.toCoin.ticker)?.fixedRateEnabled
      .also { log(scope, "Successfully loaded fixedRateEnabled for toCoin(${effect.calcState.toCoin.ticker}): $it") }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    (effect as ExchangeSideEffect.CalculateRestoring).calcState.toCoin.fixedRateEnabled
  }

  // True only if both flags are true; for example, true and null gives null, not false.
  return if(isFromCoinFixedRateEnabled != null && isToCoinFixedRateEnabled != null){
    isFromCoinFixedRateEnabled && isToCoinFixedRateEnabled
  } else {
    null
  }
}
