/*
 * Reduces target-alert update actions over a TargetUpdateState, returning the next state and
 * reporting side effects to a listener. Each branch builds the new state by copying the old one,
 * except UpdateSuccess, which returns a fresh default state. Side effects are collected during the
 * `when` and delivered only after the transition is logged, in the order they were added. Because
 * the class implements the three-argument function type, a caller can invoke an instance directly.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.entity.TargetUpdateState

class TargetAlertUpdateReducer(
    private val logTag: String
) : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {
    fun reduce(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): ReduxState {
        // The cast is a precondition: any state that is not a TargetUpdateState throws
        // ClassCastException before anything is logged or emitted.
        val oldState = state as TargetUpdateState
        val sideEffects = arrayListOf<ReduxSideEffect>()

        // Actions outside the listed cases fall to `else`, which returns the old state unchanged
        // and produces no side effects.
        val newState = when (action) {
            is TargetAlertUpdateAction.SetInitialData -> {
                // Only id, ticker and price are overwritten; every other alert field keeps its
                // previous value.
                oldState.copy(
                    alert = oldState.alert.copy(
                        id = action.id,
                        ticker = action.ticker,
                        price = action.price,
                    )
                )
            }

            is TargetAlertUpdateAction.SetTicker -> {
                oldState.copy(
                    alert = oldState.alert.copy(
                        ticker = action.ticker
                    )
                )
            }

            is TargetAlertUpdateAction.SetPrice -> {
                oldState.copy(
                    alert = oldState.alert.copy(
                        price = action.price
                    )
                )
            }

            is TargetAlertUpdateAction.UpdateAlert -> {
                // UpdatingEvent is added first, so the listener sees it before UpdateAlert, which
                // carries the alert as it stood before this action.
                sideEffects.add(TargetAlertUpdateSideEffect.UpdatingEvent)
                sideEffects.add(TargetAlertUpdateSideEffect.UpdateAlert(oldState.alert))
                oldState.copy(
                    isLoading = true
                )
            }

            is TargetAlertUpdateAction.UpdateSuccess -> {
                sideEffects.add(TargetAlertUpdateSideEffect.UpdateSuccessEvent)
                // Success discards all edits and the loading flag by returning a
                // default-constructed state.
                TargetUpdateState()
            }

            is TargetAlertUpdateAction.UpdateError -> {
                sideEffects.add(TargetAlertUpdateSideEffect.UpdateErrorEvent(action.error))
                // On error the edited alert is kept and only the loading flag is cleared.
                oldState.copy(
                    isLoading = false
                )
            }

            else -> {
                oldState
            }
        }

        // Only class names are logged here, for example "TargetUpdateState + SetPrice ->
        // TargetUpdateState + []".
        Log.i(
            logTag,
            "Target alert update reducer: ${oldState.javaClass.simpleName} + ${action.javaClass.simpleName} -> ${newState.javaClass.simpleName} + ${sideEffects.joinToString(",", prefix = "[", postfix = "]") { it.javaClass.simpleName }}"
        )
        Log.d(logTag, "Target alert update reducer: old state = $oldState")
        Log.d(logTag, "Target alert update reducer: new state = $newState")

        // Side effects run synchronously, so the listener has handled all of them before the new
        // state is returned.
        for (sideEffect in sideEffects) {
            sideEffectListener(sideEffect)
        }

        return newState
    }

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): ReduxState {
        return reduce(action, state, sideEffectListener)
    }

}
