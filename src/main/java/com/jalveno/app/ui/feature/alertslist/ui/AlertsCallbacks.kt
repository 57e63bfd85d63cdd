/*
 * Four no-argument handlers that the alerts list UI calls on user actions.
 */
package com.jalveno.app.ui.feature.alertslist.ui

interface AlertsCallbacks {
    fun onErrorShown()
    fun onAddAlertClick()
    fun onAlertsToggle()
    fun onBackClick()
}
