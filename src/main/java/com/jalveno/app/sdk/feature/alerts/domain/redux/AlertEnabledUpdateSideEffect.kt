/*
 * Groups the side effects for switching one alert on or off: a progress event, the request with
 * the id and new flag, and success or error events that echo both back.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal object AlertEnabledUpdateSideEffect {
    internal data object UpdatingAlertEnabledEvent: ReduxSideEffect
    internal data class UpdateAlertEnabled(val id: String, val isEnabled: Boolean): ReduxSideEffect

    internal data class UpdateAlertEnabledSuccessEvent(val id: String, val isEnabled: Boolean): ReduxSideEffect
    internal data class UpdateAlertEnabledErrorEvent(val id: String, val isEnabled: Boolean, val cause: AlertsError): ReduxSideEffect
}
