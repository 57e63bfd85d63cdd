/*
 * Redux actions for creating a price-movement alert: setters for the ticker, the percent changes,
 * the any-change flag and the frequency, followed by the create request, its result with the new
 * Alert or an AlertsError, and a reset.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface MovementAlertCreationAction : ReduxAction {
    data class SetTicker(val ticker: String) : MovementAlertCreationAction
    /**
     * Drop and raise are separate nullable Ints set together in one action, so either one can be
     * left null.
     */
    data class SetPercentChange(val percentChangeDrop: Int?, val percentChangeRaise: Int?) : MovementAlertCreationAction
    data class SetShouldNotifyForAnyPriceChange(val shouldNotify: Boolean) : MovementAlertCreationAction
    data class SetFrequency(val frequency: AlertFrequency) : MovementAlertCreationAction
    data object CreateAlert : MovementAlertCreationAction
    data class CreationSuccess(val alert: Alert) : MovementAlertCreationAction
    data class CreationError(val error: AlertsError) : MovementAlertCreationAction
    data object ClearData : MovementAlertCreationAction
}
