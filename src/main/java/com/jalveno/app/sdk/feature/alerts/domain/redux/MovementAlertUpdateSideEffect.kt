/*
 * Side effects of movement-alert updates: UpdateAlert carries the MovementAlertUpdate, and the
 * events report updating, success, or failure with an AlertsError; unlike creation, success
 * carries no Alert.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.api.alerts.entity.MovementAlertUpdate

internal sealed interface MovementAlertUpdateSideEffect : ReduxSideEffect {
    data class UpdateAlert(val alert: MovementAlertUpdate) : MovementAlertUpdateSideEffect
    data object UpdatingEvent : MovementAlertUpdateSideEffect
    data object UpdateSuccessEvent : MovementAlertUpdateSideEffect
    data class UpdateErrorEvent(val cause: AlertsError) : MovementAlertUpdateSideEffect
}
