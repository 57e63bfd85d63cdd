/*
 * Side effects of movement-alert creation: CreateAlert carries the MovementAlertCreation to
 * create, and the events report creating, success with the new Alert, or failure with an
 * AlertsError.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.api.alerts.entity.MovementAlertCreation

internal sealed interface MovementAlertCreationSideEffect : ReduxSideEffect {
    data class CreateAlert(val alert: MovementAlertCreation) : MovementAlertCreationSideEffect
    data object CreatingEvent : MovementAlertCreationSideEffect
    data class CreationSuccessEvent(val alert: Alert) : MovementAlertCreationSideEffect
    data class CreationErrorEvent(val cause: AlertsError) : MovementAlertCreationSideEffect
}
