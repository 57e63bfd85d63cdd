/*
 * Side effects of target-alert creation: CreateAlert carries the TargetAlertCreation, and the
 * events report creating, success with the new Alert, or failure with an AlertsError.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.api.alerts.entity.TargetAlertCreation

internal sealed interface TargetAlertCreationSideEffect : ReduxSideEffect {
    data class CreateAlert(val alert: TargetAlertCreation) : TargetAlertCreationSideEffect
    data object CreatingEvent : TargetAlertCreationSideEffect
    data class CreationSuccessEvent(val alert: Alert) : TargetAlertCreationSideEffect
    data class CreationErrorEvent(val cause: AlertsError) : TargetAlertCreationSideEffect
}
