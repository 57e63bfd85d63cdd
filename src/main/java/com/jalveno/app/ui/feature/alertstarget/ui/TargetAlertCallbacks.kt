package com.jalveno.app.ui.feature.alertstarget.ui

internal interface TargetAlertCallbacks {
    fun onBackClick()
    /**
     * Receives the raw field text, so parsing and validation happen downstream.
     */
    fun onValueChange(value: String)
    fun onSaveClick()
    fun onDeleteClick()
    /** Loads the coin again after an error. */
    fun onTryAgainClick()
}
