package com.jalveno.app.widget.alertslist.ui

/**
 * The host implements this single hook to react to the widget's create-alert button.
 */
public interface AlertsListWidgetCallbacks {
    public fun onCreateAlertClick()
}
