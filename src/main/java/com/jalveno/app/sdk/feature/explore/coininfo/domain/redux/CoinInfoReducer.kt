/*
 * Computes the next coin info state from the current state and an action, and reports side effects
 * for the caller to carry out. The states fall into two groups: those without data (None,
 * NoneAndLoading, NoneAndError) and those holding a CoinInfo (Data, DataAndRefreshing,
 * DataAndError). Once data exists, loading and error transitions carry the existing coinInfo
 * forward, and only DataLoadSuccess replaces it. Apart from logging and the listener calls, the
 * result depends only on the action and the state.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState.Data
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState.DataAndError
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState.DataAndRefreshing
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState.None
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState.NoneAndError
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState.NoneAndLoading
import com.valsarex.system.utils.logDebug

internal class CoinInfoReducer {

    /**
     * Gives the short class name, used only to list side effects in the debug log.
     */
    private fun ReduxSideEffect.name(): CharSequence = this::class.java.simpleName

    /**
     * Side effects are collected while the new state is chosen, and are passed to
     * sideEffectListener one at a time after logging, before resultState is returned.
     */
    fun reduce(
        action: ReduxAction,
        state: CoinInfoState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): CoinInfoState {
        val sideEffects = mutableListOf<ReduxSideEffect>()
        // Any action not matched below falls to else and returns the same state with no effects.
        val resultState: CoinInfoState = when (action) {
            is CoinInfoAction.LoadOrRefresh -> when (state) {
                is None, is NoneAndError, is NoneAndLoading -> {
                    // Every LoadOrRefresh requests a Load, including from NoneAndLoading and
                    // DataAndRefreshing.
                    sideEffects.add(CoinInfoSideEffect.Load)
                    NoneAndLoading
                }
                is Data -> {
                    // When data exists, Load is paired with Refreshing and the data is kept. For
                    // example, Data(x) + LoadOrRefresh gives DataAndRefreshing(x) with effects
                    // [Load, Refreshing].
                    sideEffects.add(CoinInfoSideEffect.Load)
                    sideEffects.add(CoinInfoSideEffect.Refreshing)
                    DataAndRefreshing(coinInfo = state.coinInfo)
                }
                is DataAndError -> {
                    sideEffects.add(CoinInfoSideEffect.Load)
                    sideEffects.add(CoinInfoSideEffect.Refreshing)
                    DataAndRefreshing(coinInfo = state.coinInfo)
                }
                is DataAndRefreshing -> {
                    sideEffects.add(CoinInfoSideEffect.Load)
                    sideEffects.add(CoinInfoSideEffect.Refreshing)
                    DataAndRefreshing(coinInfo = state.coinInfo)
                }
            }
            is CoinInfoAction.ReloadOrRefreshIfError -> when (state) {
                is None, is NoneAndLoading, is Data, is DataAndRefreshing -> state
                is NoneAndError -> {
                    // Only the two error states react to ReloadOrRefreshIfError. From None,
                    // NoneAndLoading, Data or DataAndRefreshing the state is returned unchanged
                    // with no effects.
                    sideEffects.add(CoinInfoSideEffect.Load)
                    NoneAndLoading
                }
                is DataAndError -> {
                    sideEffects.add(CoinInfoSideEffect.Load)
                    sideEffects.add(CoinInfoSideEffect.Refreshing)
                    DataAndRefreshing(coinInfo = state.coinInfo)
                }
            }
            is CoinInfoAction.DataLoadSuccess -> when (state) {
                is None, is NoneAndLoading, is NoneAndError -> {
                    // A first successful load emits no effect, and RefreshSuccess is used only
                    // when earlier data is being replaced.
                    Data(coinInfo = action.coinInfo)
                }
                is Data, is DataAndRefreshing, is DataAndError -> {
                    // The new coinInfo replaces the old one, whichever refresh or error state was
                    // current.
                    sideEffects.add(CoinInfoSideEffect.RefreshSuccess)
                    Data(coinInfo = action.coinInfo)
                }
            }
            is CoinInfoAction.DataLoadError.Recoverable -> when (state) {
                is None, is NoneAndError, is NoneAndLoading -> NoneAndError(error = action.error)
                is Data -> {
                    // When data exists, a failure keeps the old coinInfo next to the error and
                    // reports RefreshError. Without data, the state becomes NoneAndError with no
                    // effect, so NoneAndLoading + Recoverable(e) gives NoneAndError(e) with [].
                    sideEffects.add(CoinInfoSideEffect.RefreshError.Recoverable(error = action.error))
                    DataAndError(coinInfo = state.coinInfo, error = action.error)
                }
                is DataAndError -> {
                    sideEffects.add(CoinInfoSideEffect.RefreshError.Recoverable(error = action.error))
                    DataAndError(coinInfo = state.coinInfo, error = action.error)
                }
                is DataAndRefreshing -> {
                    sideEffects.add(CoinInfoSideEffect.RefreshError.Recoverable(error = action.error))
                    DataAndError(coinInfo = state.coinInfo, error = action.error)
                }
            }
            is CoinInfoAction.DataLoadError.Unrecoverable -> when (state) {
                is None, is NoneAndError, is NoneAndLoading -> NoneAndError(error = action.error)
                is Data -> {
                    // These transitions match the recoverable branch, and only the side effect
                    // type differs. As a result, the resulting state does not record whether the
                    // error was recoverable.
                    sideEffects.add(CoinInfoSideEffect.RefreshError.Unrecoverable(error = action.error))
                    DataAndError(coinInfo = state.coinInfo, error = action.error)
                }
                is DataAndError -> {
                    sideEffects.add(CoinInfoSideEffect.RefreshError.Unrecoverable(error = action.error))
                    DataAndError(coinInfo = state.coinInfo, error = action.error)
                }
                is DataAndRefreshing -> {
                    sideEffects.add(CoinInfoSideEffect.RefreshError.Unrecoverable(error = action.error))
                    DataAndError(coinInfo = state.coinInfo, error = action.error)
                }
            }
            else -> state
        }
        // Writes a one-line summary, such as "Data + LoadOrRefresh -> DataAndRefreshing +
        // [Load,Refreshing]", and then logs both full states.
        logDebug(
            "Coin info reducer: ${state::class.java.simpleName} + ${action::class.java.simpleName} -> " +
                "${resultState::class.java.simpleName} + ${sideEffects.joinToString(prefix = "[", postfix = "]", separator = ",", transform = { it.name() })}"
        )
        logDebug("Coin info reducer: old state = ${state}")
        logDebug("Coin info reducer: new state = ${resultState}")
        // Effects are dispatched in the order they were added, so Load always comes before
        // Refreshing.
        sideEffects.forEach { sideEffectListener.invoke(it) }
        return resultState
    }
}
