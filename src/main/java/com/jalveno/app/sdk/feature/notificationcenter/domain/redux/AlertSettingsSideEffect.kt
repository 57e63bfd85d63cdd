/*
 * Outputs of the alert settings reducer, handled by the store: a refresh load, one save per
 * toggle, and two error events passed on to the event flow.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingError

internal sealed interface AlertSettingsSideEffect : ReduxSideEffect {
    data object Refresh : AlertSettingsSideEffect
    /**
     * Both old and new settings travel, so the store saves the new ones and on failure returns the
     * old target price setting in the error action.
     */
    data class SetTargetPriceAlertsEnabled(
        val oldAlertSettings: AlertSettingsState,
        val newAlertSettings: AlertSettingsState,
    ) : AlertSettingsSideEffect
    data class SetMovementAlertsEnabled(
        val oldAlertSettings: AlertSettingsState,
        val newAlertSettings: AlertSettingsState,
    ) : AlertSettingsSideEffect
    /**
     * The store turns this into a NotificationCenterEvent with the same error.
     */
    data class TargetPriceAlertsToggleError(val error: NotificationSettingError) : AlertSettingsSideEffect
    data class MovementAlertsToggleError(val error: NotificationSettingError) : AlertSettingsSideEffect
}
