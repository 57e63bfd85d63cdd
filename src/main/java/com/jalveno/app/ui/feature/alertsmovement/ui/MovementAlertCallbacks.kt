package com.jalveno.app.ui.feature.alertsmovement.ui

/**
 * The movement alert screen's user actions.
 */
internal interface MovementAlertCallbacks {
    fun onBackClick()
    fun onTryAgainClick()
    fun onSaveClick()
    fun onPercentClick()
    fun onNotifyToggleClick()
    fun onFrequencyClick()
}
