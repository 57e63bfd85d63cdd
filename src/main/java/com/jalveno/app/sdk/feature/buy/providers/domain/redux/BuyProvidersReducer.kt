/*
 * Drives the buy-providers state between None, NoneAndLoading, Data and NoneAndError. A refresh
 * that enters NoneAndLoading emits one Load side effect. Load results replace the state whatever
 * it was, and every call logs the action and the state that results.
 */
package com.jalveno.app.sdk.feature.buy.providers.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersState
import com.valsarex.system.utils.log
import com.jalveno.app.base.domain.redux.ReduxReducer

class BuyProvidersReducer : ReduxReducer<BuyProvidersState> {

  override fun invoke(
    action: ReduxAction, state: BuyProvidersState,
    sideEffectListener: (ReduxSideEffect) -> Unit
  ): BuyProvidersState {
    val currentState = state
    val newState: BuyProvidersState = when (action) {
      is BuyProvidersAction.RefreshIfNeeded -> when (currentState) {
        is BuyProvidersState.Data -> {
          val providers = currentState.providers
          // Data with an empty list counts as not loaded, so a refresh starts a load. A non-empty
          // list is kept as it is.
          if (providers.isEmpty()) {
            sideEffectListener(BuyProvidersSideEffect.Load)
            BuyProvidersState.NoneAndLoading
          } else {
            currentState
          }
        }
        is BuyProvidersState.None -> {
          sideEffectListener(BuyProvidersSideEffect.Load)
          BuyProvidersState.NoneAndLoading
        }
        is BuyProvidersState.NoneAndError -> {
          sideEffectListener(BuyProvidersSideEffect.Load)
          BuyProvidersState.NoneAndLoading
        }
        is BuyProvidersState.NoneAndLoading -> {
          // A load is already in flight, so a second refresh emits no extra Load effect.
          currentState
        }
      }
      is BuyProvidersAction.DataDidLoad -> {
        // A success replaces any state, Data included. An empty list here means the next refresh
        // will load again.
        when (currentState) {
          is BuyProvidersState.Data,
          is BuyProvidersState.None,
          is BuyProvidersState.NoneAndError,
          is BuyProvidersState.NoneAndLoading -> BuyProvidersState.Data(action.providers)
        }
      }
      is BuyProvidersAction.DataLoadError -> {
        // A failure drops any providers already held, so the state becomes NoneAndError.
        when (currentState) {
          is BuyProvidersState.Data,
          is BuyProvidersState.None,
          is BuyProvidersState.NoneAndError,
          is BuyProvidersState.NoneAndLoading -> BuyProvidersState.NoneAndError(action.error)
        }
      }
      else -> currentState
    }
    // Any action not handled above passes through the else branch unchanged, and both log lines
    // still run.
    log("BuyProviders redux: action = $action")
    log("BuyProviders redux: $newState")
    return newState
  }
}
