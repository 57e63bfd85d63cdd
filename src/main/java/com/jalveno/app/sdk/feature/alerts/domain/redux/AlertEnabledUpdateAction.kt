/*
 * Actions for switching one alert on or off: the request and its success or failure, each with the
 * alert id and requested flag; the failure also holds an AlertsError.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

sealed interface AlertEnabledUpdateAction : ReduxAction {
    data class UpdateAlertEnabled(val id: String, val isEnabled: Boolean) : AlertEnabledUpdateAction
    data class AlertEnabledUpdateError(val id: String, val isEnabled: Boolean, val cause: AlertsError) : AlertEnabledUpdateAction
    data class AlertEnabledUpdateSuccess(val id: String, val isEnabled: Boolean) : AlertEnabledUpdateAction
}
