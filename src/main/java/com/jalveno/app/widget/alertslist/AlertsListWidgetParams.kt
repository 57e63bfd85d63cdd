/*
 * Widget input: a ticker, which may be null, and the opening screen.
 */
package com.jalveno.app.widget.alertslist

public data class AlertsListWidgetParams(
    val ticker: String?,
    val navigationSource: AlertListWidgetNavigationSource,
)
