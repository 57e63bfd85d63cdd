/*
 * Redux actions for editing an existing movement alert: SetInitialData loads its values, setters
 * change single fields, and the outcome of UpdateAlert arrives as UpdateSuccess or UpdateError
 * with an AlertsError.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface MovementAlertUpdateAction : ReduxAction {
    /**
     * Fills every field at once, including the alert id, which no other action in this interface
     * sets; either percent change may be null.
     */
    data class SetInitialData(
        val id: String,
        val ticker: String,
        val percentChangeDrop: Int?,
        val percentChangeRaise: Int?,
        val shouldNotifyForAnyChange: Boolean,
        val frequency: AlertFrequency,
    ) : MovementAlertUpdateAction
    data class SetTicker(val ticker: String) : MovementAlertUpdateAction
    data class SetPercentChange(val percentChangeDrop: Int?, val percentChangeRaise: Int?) : MovementAlertUpdateAction
    data class SetShouldNotifyForAnyPriceChange(val shouldNotify: Boolean) : MovementAlertUpdateAction
    data class SetFrequency(val frequency: AlertFrequency) : MovementAlertUpdateAction
    data object UpdateAlert : MovementAlertUpdateAction
    data object UpdateSuccess : MovementAlertUpdateAction
    data class UpdateError(val error: AlertsError) : MovementAlertUpdateAction
}
