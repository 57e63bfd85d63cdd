package com.jalveno.app.widget.alertslist.ui

/**
 * The host implements this single hook to react to the widget's action.
 */
public interface AlertsListWidgetCallbacks {
    public fun onAction()
}
