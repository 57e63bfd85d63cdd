/*
 * Turns permission actions into a new PermissionsState plus side effects. Only the two
 * Set...Status actions change state, by copying it with the new status. Init, refresh, request and
 * report actions keep the state and queue one matching side effect. Effects are collected, logged,
 * then passed to the listener before the new state is returned.
 */
package com.jalveno.app.sdk.feature.permissions.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.permissions.entity.PermissionsState
import com.jalveno.app.base.domain.redux.ReduxReducer

internal class PermissionsReducer(
    private val logTag: String,
) : ReduxReducer<PermissionsState> {

    override fun invoke(
        action: ReduxAction,
        state: PermissionsState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): PermissionsState {
        // Buffered so the summary log can list every effect before any listener runs.
        val sideEffects = mutableListOf<ReduxSideEffect>()

        // Example: Refresh gives back the same state with [Refresh], while
        // SetNotificationsPermissionStatus(s) gives a copy whose notificationsPermissionStatus is
        // s, with no effects.
        val newState = when (action) {
            is PermissionsAction.InitFromActivity -> {
                sideEffects.add(PermissionsSideEffect.InitFromActivity)
                state
            }

            is PermissionsAction.Refresh -> {
                sideEffects.add(PermissionsSideEffect.Refresh)
                state
            }

            // Notifications permission
            is PermissionsAction.SetNotificationsPermissionStatus -> {
                state.copy(notificationsPermissionStatus = action.status)
            }

            is PermissionsAction.RequestNotificationsPermissionViaSystemDialog -> {
                sideEffects.add(PermissionsSideEffect.RequestNotificationsPermissionViaSystemDialog)
                state
            }

            is PermissionsAction.RequestNotificationsPermissionInSettings -> {
                sideEffects.add(PermissionsSideEffect.RequestNotificationsPermissionInSettings)
                state
            }

            is PermissionsAction.ReportUserAskedForNotificationsPermission -> {
                sideEffects.add(PermissionsSideEffect.ReportUserAskedForNotificationsPermission)
                state
            }

            // Write to external storage permission
            is PermissionsAction.SetWriteToExternalStoragePermissionStatus -> {
                state.copy(writeToExternalStorageStatus = action.status)
            }

            is PermissionsAction.RequestWriteToExternalStoragePermissionViaSystemDialog -> {
                sideEffects.add(PermissionsSideEffect.RequestWriteToExternalStoragePermissionViaSystemDialog)
                state
            }

            is PermissionsAction.RequestWriteToExternalStoragePermissionInSettings -> {
                sideEffects.add(PermissionsSideEffect.RequestWriteToExternalStoragePermissionInSettings)
                state
            }

            is PermissionsAction.ReportUserAskedForWriteToExternalStoragePermission -> {
                sideEffects.add(PermissionsSideEffect.ReportUserAskedForWriteToExternalStoragePermission)
                state
            }

            // Unknown actions leave the state unchanged
            else -> state
        }

        // Gives "[]" when no effect was queued, or "[Refresh]" for a refresh.
        val effectsDescription = "[" + sideEffects.joinToString(",") { it.describe() } + "]"
        // Only runtime class names appear at info level; full state contents are logged at debug
        // level below.
        Log.i(logTag, "Permissions reducer: ${state::class.java.simpleName} + ${action::class.java.simpleName} " +
                "-> ${newState::class.java.simpleName} + $effectsDescription")
        Log.d(logTag, "Permissions reducer: old state = $state")
        Log.d(logTag, "Permissions reducer: new state = $newState")
        // Effects reach the listener synchronously, in the order they were added, before the
        // caller receives newState.
        sideEffects.forEach { sideEffectListener.invoke(it) }

        return newState
    }

    /**
     * Uses the runtime class's simple name, so an effect's fields never appear in the log.
     */
    private fun ReduxSideEffect.describe(): CharSequence {
        return this::class.java.simpleName
    }
}
