/*
 * Redux actions for creating a target-price alert: set the ticker and price, request creation,
 * receive the new Alert or an AlertsError, and clear the form.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface TargetAlertCreationAction : ReduxAction {
    data class SetTicker(val ticker: String) : TargetAlertCreationAction
    /**
     * The price is carried as a String, not a number.
     */
    data class SetPrice(val price: String) : TargetAlertCreationAction
    data object CreateAlert : TargetAlertCreationAction
    data class CreationSuccess(val alert: Alert) : TargetAlertCreationAction
    data class CreationError(val error: AlertsError) : TargetAlertCreationAction
    data object ClearData : TargetAlertCreationAction
}
