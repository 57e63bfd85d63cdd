/*
 * Reduces alert settings actions into a new AlertSettingsLoadableState and emits side effects for
 * work the reducer does not do itself, such as reloading or saving a toggled setting. A toggle
 * acts only when the whole state is Data and that particular setting is loaded. It then emits a
 * side effect carrying the old and the intended settings and shows the setting as Loading until a
 * matching Success or Error action replaces it. Each call logs the transition and then passes the
 * collected side effects to the listener in the order they were added.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState

/**
 * Used as a plain function of action, state and listener; logTag is used only as the
 * android.util.Log tag.
 */
internal class AlertSettingsReducer(
    private val logTag: String,
) : Function3<ReduxAction, ReduxState, (effect: ReduxSideEffect) -> Unit, ReduxState> {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (effect: ReduxSideEffect) -> Unit,
    ): AlertSettingsLoadableState {
        // The cast throws ClassCastException for any other ReduxState, so this reducer must only
        // receive AlertSettingsLoadableState values.
        val oldState = state as AlertSettingsLoadableState

        // Side effects are collected here and handed to the listener only after the new state and
        // the log lines have been computed.
        val sideEffects = mutableListOf<AlertSettingsSideEffect>()

        val newState = when (action) {
            is AlertSettingsAction.Refresh -> {
                // Refresh sets both settings to Loading whatever the previous state was, including
                // None and Error.
                sideEffects += AlertSettingsSideEffect.Refresh

                AlertSettingsLoadableState.Data(
                    settings = AlertSettingsState(
                        targetPriceAlertsState = NotificationSettingLoadableState.Loading,
                        movementPriceAlertsState = NotificationSettingLoadableState.Loading,
                    ),
                )
            }
            is AlertSettingsAction.ToggleTargetPriceAlertsEnabled -> {
                when (oldState) {
                    is AlertSettingsLoadableState.None,
                    is AlertSettingsLoadableState.Error,
                    -> oldState
                    is AlertSettingsLoadableState.Data -> {
                        val targetPriceAlertsState = oldState.settings.targetPriceAlertsState

                        if (targetPriceAlertsState is NotificationSettingLoadableState.Data) {
                            // Example: a loaded setting with isEnabled = true gives enabled =
                            // false, so newAlertSettings carries Data(false) while the state
                            // itself shows Loading.
                            val enabled = targetPriceAlertsState.isEnabled.not()

                            sideEffects += AlertSettingsSideEffect.SetTargetPriceAlertsEnabled(
                                oldAlertSettings = oldState.settings,
                                newAlertSettings = oldState.settings.copy(
                                    targetPriceAlertsState = NotificationSettingLoadableState.Data(
                                        isEnabled = enabled,
                                    ),
                                ),
                            )

                            // While the setting shows Loading, a second toggle takes the else
                            // branch and does nothing, so only one save is in flight per setting.
                            oldState.copy(
                                settings = oldState.settings.copy(
                                    targetPriceAlertsState = NotificationSettingLoadableState.Loading,
                                ),
                            )
                        } else {
                            // Nothing to toggle while the setting is not loaded; skip logging and side effects.
                            return oldState
                        }
                    }
                }
            }
            is AlertSettingsAction.ToggleMovementAlertsEnabled -> {
                when (oldState) {
                    is AlertSettingsLoadableState.None,
                    is AlertSettingsLoadableState.Error,
                    -> oldState
                    is AlertSettingsLoadableState.Data -> {
                        val movementPriceAlertsState = oldState.settings.movementPriceAlertsState

                        if (movementPriceAlertsState is NotificationSettingLoadableState.Data) {
                            val enabled = movementPriceAlertsState.isEnabled.not()

                            sideEffects += AlertSettingsSideEffect.SetMovementAlertsEnabled(
                                oldAlertSettings = oldState.settings,
                                newAlertSettings = oldState.settings.copy(
                                    movementPriceAlertsState = NotificationSettingLoadableState.Data(
                                        isEnabled = enabled,
                                    ),
                                ),
                            )

                            oldState.copy(
                                settings = oldState.settings.copy(
                                    movementPriceAlertsState = NotificationSettingLoadableState.Loading,
                                ),
                            )
                        } else {
                            // Like the target price branch, this early return skips the logging
                            // and emits no side effect.
                            return oldState
                        }
                    }
                }
            }
            is AlertSettingsAction.DataDidLoad -> {
                // DataDidLoad and DataLoadError replace the whole state, whatever it was before.
                AlertSettingsLoadableState.Data(action.state)
            }
            is AlertSettingsAction.DataLoadError -> {
                AlertSettingsLoadableState.Error(action.error)
            }
            is AlertSettingsAction.ToggleTargetPriceAlertsSuccess -> {
                when (oldState) {
                    is AlertSettingsLoadableState.Data -> {
                        // Only the target price field is taken from action.state, so a movement
                        // toggle that is still Loading keeps that value.
                        oldState.copy(
                            settings = oldState.settings.copy(
                                targetPriceAlertsState = action.state.targetPriceAlertsState,
                            ),
                        )
                    }
                    is AlertSettingsLoadableState.Error,
                    is AlertSettingsLoadableState.None,
                    -> oldState
                }
            }
            is AlertSettingsAction.ToggleMovementAlertsSuccess -> {
                when (oldState) {
                    is AlertSettingsLoadableState.Data -> {
                        oldState.copy(
                            settings = oldState.settings.copy(
                                movementPriceAlertsState = action.state.movementPriceAlertsState,
                            ),
                        )
                    }
                    is AlertSettingsLoadableState.Error,
                    is AlertSettingsLoadableState.None,
                    -> oldState
                }
            }
            is AlertSettingsAction.ToggleTargetPriceAlertsError -> {
                // The error side effect is emitted even when the state is no longer Data; in that
                // case the state itself stays unchanged.
                sideEffects += AlertSettingsSideEffect.TargetPriceAlertsToggleError(error = action.error)

                when (oldState) {
                    is AlertSettingsLoadableState.Data -> {
                        // The field takes whatever value the action carries; the reducer does not
                        // restore it from oldAlertSettings itself.
                        oldState.copy(
                            settings = oldState.settings.copy(
                                targetPriceAlertsState = action.targetPriceAlertsState,
                            ),
                        )
                    }
                    is AlertSettingsLoadableState.Error,
                    is AlertSettingsLoadableState.None,
                    -> oldState
                }
            }
            is AlertSettingsAction.ToggleMovementAlertsError -> {
                sideEffects += AlertSettingsSideEffect.MovementAlertsToggleError(error = action.error)

                when (oldState) {
                    is AlertSettingsLoadableState.Data -> {
                        oldState.copy(
                            settings = oldState.settings.copy(
                                movementPriceAlertsState = action.movementPriceAlertsState,
                            ),
                        )
                    }
                    is AlertSettingsLoadableState.Error,
                    is AlertSettingsLoadableState.None,
                    -> oldState
                }
            }
            else -> oldState
        }

        // Example: a Refresh action produces "[Refresh]", and an action with no side effects
        // produces "[]".
        val sideEffectsName = "[${sideEffects.joinToString(",") { it::class.java.simpleName }}]"

        // The info line records only class names, while the full old and new states go to debug
        // level.
        Log.i(
            logTag,
            "Alert settings reducer: ${oldState::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + $sideEffectsName",
        )

        Log.d(
            logTag,
            "Alert settings reducer: old state = $oldState",
        )

        Log.d(
            logTag,
            "Alert settings reducer: new state = $newState",
        )

        // Side effects are dispatched in the order they were added, and before the new state is
        // returned to the caller.
        sideEffects.forEach(sideEffectListener)

        return newState
    }
}
