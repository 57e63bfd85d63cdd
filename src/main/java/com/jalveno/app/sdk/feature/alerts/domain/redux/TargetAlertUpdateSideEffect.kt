/*
 * Side effects of target-alert updates: UpdateAlert carries the TargetAlertUpdate, and the events
 * report updating, success, or failure with its AlertsError.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.api.alerts.entity.TargetAlertUpdate

internal sealed interface TargetAlertUpdateSideEffect : ReduxSideEffect {
    data class UpdateAlert(val alert: TargetAlertUpdate) : TargetAlertUpdateSideEffect
    data object UpdatingEvent : TargetAlertUpdateSideEffect
    data object UpdateSuccessEvent : TargetAlertUpdateSideEffect
    data class UpdateErrorEvent(val cause: AlertsError) : TargetAlertUpdateSideEffect
}
