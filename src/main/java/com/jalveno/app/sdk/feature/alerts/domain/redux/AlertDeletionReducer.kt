/*
 * Reduces alert deletion actions into a new DeletionState that only toggles isLoading, collecting
 * side effects for the caller to carry out. Each call logs the transition, then hands every
 * collected side effect to the listener in order, and returns the new state.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.entity.DeletionState

internal class AlertDeletionReducer(
    private val logTag: String,
) : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {

    override fun invoke(action: ReduxAction, state: ReduxState, sideEffectListener: (sideEffect: ReduxSideEffect) -> Unit): ReduxState {
        // The state must be a DeletionState; any other type makes this cast throw
        // ClassCastException.
        val oldState = state as DeletionState
        val sideEffects = mutableListOf<ReduxSideEffect>()
        val newState: DeletionState = when (action) {
            is AlertDeletionAction.DeleteAlert -> {
                // For DeleteAlert("a1") the listener gets the DeleteAlert effect with id "a1"
                // first, then DeletingEvent, and isLoading becomes true.
                sideEffects += (AlertDeletionSideEffect.DeleteAlert(action.id))
                sideEffects += (AlertDeletionSideEffect.DeletingEvent)

                oldState.copy(isLoading = true)
            }

            is AlertDeletionAction.DeletionSuccess -> {
                sideEffects += (AlertDeletionSideEffect.DeletionSuccessEvent)
                oldState.copy(isLoading = false)
            }

            is AlertDeletionAction.DeletionError -> {
                sideEffects += (AlertDeletionSideEffect.DeletionErrorEvent(action.id, action.cause))
                oldState.copy(isLoading = false)
            }

            else -> oldState
        }
        // Actions of other types leave the state unchanged with no side effects, so the log then
        // shows an empty list "[]".
        val sideEffectMessage = "[${sideEffects.joinToString(",") { it.getName() }}]"
        Log.i(logTag, "Alert deletion reducer: ${oldState::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + $sideEffectMessage")
        Log.d(logTag, "Alert deletion reducer: old state = $oldState")
        Log.d(logTag, "Alert deletion reducer: new state = $newState")

        sideEffects.forEach { sideEffectListener(it) }
        return newState
    }

    private fun ReduxSideEffect.getName() = this::class.java.simpleName
}
