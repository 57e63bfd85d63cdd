/*
 * Names the screen from which the alerts list widget was opened.
 */
package com.jalveno.app.widget.alertslist

public enum class AlertListWidgetNavigationSource {
    Settings,
    CoinOverview,
}
