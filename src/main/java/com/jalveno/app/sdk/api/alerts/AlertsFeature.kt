/*
 * Declares the alerts contract. Every method returns Unit, so callers send commands here and read
 * all outcomes from the three flows. The percent-change methods take nullable Int, while Alert
 * stores BigDecimal, so any conversion to the entity's types lies with the implementation.
 */
package com.jalveno.app.sdk.api.alerts

import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.AlertsEvent
import com.jalveno.app.sdk.api.alerts.entity.AlertsState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 * The alert list and the alerts being drafted are in state; alertsState tells whether the alerts
 * tooltip on the coin overview is still to be shown.
 */
interface AlertsFeature {
    /**
     * As a StateFlow it always holds a value, so a new collector gets the latest state at once.
     */
    val state: StateFlow<AlertsState>
    val events: SharedFlow<AlertsEvent>
    val alertsState: StateFlow<Boolean>

    fun loadAlerts()

    /**
     * Takes a whole alert configuration in one call, unlike the single-field setters below.
     */
    fun updateAlert(
        id: String,
        ticker: String,
        percentChangeDrop: Int?,
        percentChangeRaise: Int?,
        shouldNotifyForAnyChange: Boolean,
        frequency: AlertFrequency,
    )

    fun loadMoreAlerts()

    fun refreshAlerts()

    fun clearAlerts()

    fun updateTargetAlert()

    fun startNewAlert()

    /**
     * Price is passed as a String, so parsing it is left to the implementation.
     */
    fun createAlert(
        id: String,
        ticker: String,
        price: String,
    )

    fun setTicker(ticker: String)

    fun setTargetPrice(price: String)

    fun setPercentChangeTargets(percentChangeDrop: Int?, percentChangeRaise: Int?)

    fun setPriceDraft(price: String)

    fun setPercentChangeDraft(percentChangeDrop: Int?, percentChangeRaise: Int?)

    fun setNotifyForAnyChange(shouldNotify: Boolean)

    fun setFrequency(frequency: AlertFrequency)

    fun loadAlertsForTicker(ticker: String)

    fun setFrequencyForEdit(frequency: AlertFrequency)

    fun setNotifyOnChangeEnabled(shouldNotify: Boolean)

    fun saveAlert()

    fun cancelAlertEdit()

    fun deleteAlert(id: String)

    fun setAlertEnabled(id: String, isEnabled: Boolean)

    fun updateMovementAlert()

    fun clearPriceTarget()

    fun dismissError()
}
