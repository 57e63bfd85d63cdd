/*
 * Redux actions for editing a target-price alert: SetInitialData loads its id, ticker and price,
 * the setters change the ticker or price, and UpdateAlert ends in UpdateSuccess or UpdateError.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface TargetAlertUpdateAction : ReduxAction {
    data class SetInitialData(val id: String, val ticker: String, val price: String) : TargetAlertUpdateAction
    data class SetTicker(val ticker: String) : TargetAlertUpdateAction
    data class SetPrice(val price: String) : TargetAlertUpdateAction
    data object UpdateAlert : TargetAlertUpdateAction
    data object UpdateSuccess : TargetAlertUpdateAction
    data class UpdateError(val error: AlertsError) : TargetAlertUpdateAction
}
