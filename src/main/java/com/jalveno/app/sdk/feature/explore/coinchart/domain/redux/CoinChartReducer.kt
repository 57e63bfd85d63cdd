/*
 * Computes the coin chart's next state from an action and the current state, and collects the side
 * effects that the move needs. The result depends on both the action type and the current data
 * state. The chosen period and the shown points are tracked apart. While points are on screen, a
 * new period waits as requestedPeriod inside DataAndRefreshing and is copied into period only when
 * a load succeeds. Effects are gathered during the move, logged with the old and new states, and
 * then passed to the listener in the order they were added, before the new state is returned.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartDataState
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import com.valsarex.system.utils.log

/**
 * Holds no state of its own, so every result is built with copy from the state passed in.
 */
internal class CoinChartReducer() {

    /**
     * The listener is called synchronously for each effect before this returns, so effects are
     * dispatched before the caller gets newState.
     */
    fun reduce(
        action: ReduxAction,
        state: CoinChartState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): CoinChartState {
        // Effects are buffered rather than sent right away, so the whole move is computed and
        // logged before any listener runs.
        val sideEffects = mutableListOf<ReduxSideEffect>()
        val newState = when (action) {
            is CoinChartAction.LoadOrRefresh -> {
                // Without points, a load for the current period is started whether the chart is
                // idle, failed or already loading, so NoneAndLoading also queues another Load.
                when (state.dataState) {
                    CoinChartDataState.None,
                    is CoinChartDataState.NoneAndError,
                    CoinChartDataState.NoneAndLoading -> {
                        sideEffects.add(CoinChartSideEffect.Load(state.period))
                        state.copy(
                            dataState = CoinChartDataState.NoneAndLoading
                        )
                    }
                    is CoinChartDataState.Data -> {
                        // Points are kept on screen while reloading, and Load is added before
                        // Refreshing, so the listener receives them in that order.
                        sideEffects.add(CoinChartSideEffect.Load(state.period))
                        sideEffects.add(CoinChartSideEffect.Refreshing)
                        state.copy(
                            dataState = CoinChartDataState.DataAndRefreshing(
                                points = state.dataState.points,
                                requestedPeriod = state.period
                            )
                        )
                    }
                    is CoinChartDataState.DataAndError -> {
                        sideEffects.add(CoinChartSideEffect.Load(state.period))
                        sideEffects.add(CoinChartSideEffect.Refreshing)
                        state.copy(
                            dataState = CoinChartDataState.DataAndRefreshing(
                                points = state.dataState.points,
                                requestedPeriod = state.period
                            )
                        )
                    }
                    is CoinChartDataState.DataAndRefreshing -> {
                        // The pending requestedPeriod is reused instead of state.period, so a
                        // period chosen earlier is not lost. For example, with period A and
                        // requestedPeriod B, this emits Load(B).
                        sideEffects.add(CoinChartSideEffect.Load(state.dataState.requestedPeriod))
                        sideEffects.add(CoinChartSideEffect.Refreshing)
                        state.copy(
                            dataState = CoinChartDataState.DataAndRefreshing(
                                points = state.dataState.points,
                                requestedPeriod = state.dataState.requestedPeriod
                            )
                        )
                    }
                }
            }
            is CoinChartAction.ReloadOrRefreshIfError -> {
                // Only the failed states react. The others return the same state and emit nothing,
                // so repeated calls do not start extra loads.
                when (state.dataState) {
                    CoinChartDataState.None,
                    CoinChartDataState.NoneAndLoading,
                    is CoinChartDataState.Data,
                    is CoinChartDataState.DataAndRefreshing -> {
                        state // no changes
                    }
                    is CoinChartDataState.NoneAndError -> {
                        // Retries the failed first load with the committed period.
                        sideEffects.add(CoinChartSideEffect.Load(state.period))
                        state.copy(
                            dataState = CoinChartDataState.NoneAndLoading
                        )
                    }
                    is CoinChartDataState.DataAndError -> {
                        sideEffects.add(CoinChartSideEffect.Load(state.period))
                        sideEffects.add(CoinChartSideEffect.Refreshing)
                        state.copy(
                            dataState = CoinChartDataState.DataAndRefreshing(
                                points = state.dataState.points,
                                requestedPeriod = state.period
                            )
                        )
                    }
                }
            }
            is CoinChartAction.SetPeriod -> {
                when (state.dataState) {
                    CoinChartDataState.None,
                    is CoinChartDataState.NoneAndError,
                    CoinChartDataState.NoneAndLoading -> {
                        // With no points shown, the new period is committed at once, because no
                        // existing points could belong to the old one.
                        sideEffects.add(CoinChartSideEffect.Load(action.period))
                        state.copy(
                            period = action.period,
                            dataState = CoinChartDataState.NoneAndLoading
                        )
                    }
                    is CoinChartDataState.Data -> {
                        // The period itself stays unchanged, and the new one goes only into
                        // requestedPeriod, so state.period keeps matching the points shown until a
                        // load succeeds.
                        sideEffects.add(CoinChartSideEffect.Load(action.period))
                        sideEffects.add(CoinChartSideEffect.Refreshing)
                        state.copy(
                            dataState = CoinChartDataState.DataAndRefreshing(
                                points = state.dataState.points,
                                requestedPeriod = action.period
                            )
                        )
                    }
                    is CoinChartDataState.DataAndError -> {
                        sideEffects.add(CoinChartSideEffect.Load(action.period))
                        sideEffects.add(CoinChartSideEffect.Refreshing)
                        state.copy(
                            dataState = CoinChartDataState.DataAndRefreshing(
                                points = state.dataState.points,
                                requestedPeriod = action.period
                            )
                        )
                    }
                    is CoinChartDataState.DataAndRefreshing -> {
                        // A newer period choice replaces the pending requestedPeriod and queues
                        // another Load for it.
                        sideEffects.add(CoinChartSideEffect.Load(action.period))
                        sideEffects.add(CoinChartSideEffect.Refreshing)
                        state.copy(
                            dataState = CoinChartDataState.DataAndRefreshing(
                                points = state.dataState.points,
                                requestedPeriod = action.period
                            )
                        )
                    }
                }
            }
            is CoinChartAction.DataLoadSuccess -> {
                when (state.dataState) {
                    CoinChartDataState.None,
                    CoinChartDataState.NoneAndLoading,
                    is CoinChartDataState.NoneAndError,
                    -> {
                        // Coming from a state without points, no effect is emitted. Only states
                        // that already held points emit RefreshSuccess.
                        state.copy(
                            dataState = CoinChartDataState.Data(points = action.points)
                        )
                    }
                    is CoinChartDataState.Data,
                    is CoinChartDataState.DataAndError -> {
                        // The points are replaced and RefreshSuccess is sent even though no
                        // refresh was marked pending in these states.
                        sideEffects.add(CoinChartSideEffect.RefreshSuccess)
                        state.copy(
                            dataState = CoinChartDataState.Data(points = action.points)
                        )
                    }
                    is CoinChartDataState.DataAndRefreshing -> {
                        // This is the only place where period changes while points exist. The
                        // success action carries no period, so the latest requestedPeriod is
                        // committed. For example, period A and requestedPeriod B become period B
                        // with the new points.
                        sideEffects.add(CoinChartSideEffect.RefreshSuccess)
                        state.copy(
                            period = state.dataState.requestedPeriod,
                            dataState = CoinChartDataState.Data(points = action.points)
                        )
                    }
                }
            }
            is CoinChartAction.DataLoadError.Recoverable -> {
                when (state.dataState) {
                    CoinChartDataState.None,
                    is CoinChartDataState.NoneAndError,
                    CoinChartDataState.NoneAndLoading -> {
                        // Without points, the error becomes the state and no effect is sent.
                        // ReloadOrRefreshIfError later retries from NoneAndError.
                        state.copy(
                            dataState = CoinChartDataState.NoneAndError(cause = action.cause)
                        )
                    }
                    is CoinChartDataState.Data -> {
                        // Existing points stay visible, and the error is reported both in the
                        // state and as an effect.
                        sideEffects.add(
                            CoinChartSideEffect.RefreshError.Recoverable(action.cause)
                        )
                        state.copy(
                            dataState = CoinChartDataState.DataAndError(
                                points = state.dataState.points,
                                cause = action.cause
                            )
                        )
                    }
                    is CoinChartDataState.DataAndError -> {
                        sideEffects.add(
                            CoinChartSideEffect.RefreshError.Recoverable(action.cause)
                        )
                        state.copy(
                            dataState = CoinChartDataState.DataAndError(
                                points = state.dataState.points,
                                cause = action.cause
                            )
                        )
                    }
                    is CoinChartDataState.DataAndRefreshing -> {
                        sideEffects.add(
                            CoinChartSideEffect.RefreshError.Recoverable(action.cause)
                        )
                        // A failed refresh of the committed period keeps the error, so
                        // ReloadOrRefreshIfError can retry it. For example, with period A and
                        // requestedPeriod A, this gives DataAndError. A failed switch, such as
                        // period A and requestedPeriod B, falls back to Data with A's points and
                        // drops B, and only the effect reports the failure.
                        state.copy(
                            dataState = if (state.dataState.requestedPeriod == state.period) {
                                CoinChartDataState.DataAndError(
                                    points = state.dataState.points,
                                    cause = action.cause
                                )
                            } else {
                                CoinChartDataState.Data(
                                    points = state.dataState.points
                                )
                            }
                        )
                    }
                }
            }
            is CoinChartAction.DataLoadError.Unrecoverable -> {
                // Same moves as the recoverable case. Only the type of the refresh error effect
                // differs.
                when (state.dataState) {
                    CoinChartDataState.None,
                    is CoinChartDataState.NoneAndError,
                    CoinChartDataState.NoneAndLoading -> {
                        state.copy(
                            dataState = CoinChartDataState.NoneAndError(cause = action.cause)
                        )
                    }
                    is CoinChartDataState.Data -> {
                        sideEffects.add(
                            CoinChartSideEffect.RefreshError.Unrecoverable(action.cause)
                        )
                        state.copy(
                            dataState = CoinChartDataState.DataAndError(
                                points = state.dataState.points,
                                cause = action.cause
                            )
                        )
                    }
                    is CoinChartDataState.DataAndError -> {
                        sideEffects.add(
                            CoinChartSideEffect.RefreshError.Unrecoverable(action.cause)
                        )
                        state.copy(
                            dataState = CoinChartDataState.DataAndError(
                                points = state.dataState.points,
                                cause = action.cause
                            )
                        )
                    }
                    is CoinChartDataState.DataAndRefreshing -> {
                        sideEffects.add(
                            CoinChartSideEffect.RefreshError.Unrecoverable(action.cause)
                        )
                        state.copy(
                            dataState = if (state.dataState.requestedPeriod == state.period) {
                                CoinChartDataState.DataAndError(
                                    points = state.dataState.points,
                                    cause = action.cause
                                )
                            } else {
                                CoinChartDataState.Data(
                                    points = state.dataState.points
                                )
                            }
                        )
                    }
                }
            }
            else -> {
                // Any other action leaves the state unchanged and emits nothing, but it is still
                // logged below.
                state
            }
        }

        // Logs one summary line of simple class names, for example "Data + SetPeriod ->
        // DataAndRefreshing + [Load,Refreshing]".
        log(
            this,
            "Coin chart reducer: " +
                "${state::class.java.simpleName} + " +
                "${action::class.java.simpleName} -> " +
                "${newState::class.java.simpleName} + " +
                "${
                    sideEffects.joinToString(
                        prefix = "[",
                        postfix = "]",
                        separator = ","
                    ) { it::class.java.simpleName }
                }"
        )
        // Logs the full old and new states through their toString.
        log(this, "Coin chart reducer: old state = $state")
        log(this, "Coin chart reducer: new state = $newState")
        // Dispatches only after logging, in the order the effects were added.
        sideEffects.forEach {
            sideEffectListener(it)
        }
        return newState
    }
}
