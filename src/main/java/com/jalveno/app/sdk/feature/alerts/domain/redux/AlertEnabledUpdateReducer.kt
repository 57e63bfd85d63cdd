/*
 * Reduces alert enable and disable actions into an AlertEnabledUpdateState that tracks which alert
 * id is in flight and whether it is loading, while collecting side effects for the caller to run.
 * A request sets id and loading; success or error clears both, so the state holds at most one
 * pending id and a second request overwrites the first. Side effects are logged first, then passed
 * to the listener in the order they were added, before the new state is returned.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.entity.AlertEnabledUpdateState

internal class AlertEnabledUpdateReducer(
    private val logTag: String,
) : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {

    override fun invoke(action: ReduxAction, state: ReduxState, sideEffectListener: (sideEffect: ReduxSideEffect) -> Unit): ReduxState {
        // A state of any other type makes this cast throw ClassCastException.
        val oldState = state as AlertEnabledUpdateState
        val sideEffects = mutableListOf<ReduxSideEffect>()
        val newState: AlertEnabledUpdateState = when (action) {
            is AlertEnabledUpdateAction.UpdateAlertEnabled -> {
                // The UpdatingAlertEnabledEvent reaches the listener before the UpdateAlertEnabled
                // effect that does the work.
                sideEffects += (AlertEnabledUpdateSideEffect.UpdatingAlertEnabledEvent)
                sideEffects += (AlertEnabledUpdateSideEffect.UpdateAlertEnabled(action.id, action.isEnabled))

                // Records the id of the alert being updated along with isLoading.
                oldState.copy(id = action.id, isLoading = true)
            }

            is AlertEnabledUpdateAction.AlertEnabledUpdateSuccess -> {
                sideEffects += (AlertEnabledUpdateSideEffect.UpdateAlertEnabledSuccessEvent(action.id, action.isEnabled))

                // Success and error both reset id to null, whichever alert they name.
                oldState.copy(id = null, isLoading = false)
            }

            is AlertEnabledUpdateAction.AlertEnabledUpdateError -> {
                sideEffects += (AlertEnabledUpdateSideEffect.UpdateAlertEnabledErrorEvent(action.id, action.isEnabled, action.cause))

                oldState.copy(id = null, isLoading = false)
            }

            else -> oldState
        }
        val sideEffectMessage = "[${sideEffects.joinToString(",") { it.getName() }}]"
        Log.i(logTag, "Alert enabled update reducer: ${oldState::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + $sideEffectMessage")
        Log.d(logTag, "Alert enabled update reducer: old state = $oldState")
        Log.d(logTag, "Alert enabled update reducer: new state = $newState")

        sideEffects.forEach { sideEffectListener(it) }
        return newState
    }

    private fun ReduxSideEffect.getName() = this::class.java.simpleName
}
