/*
 * The dialog the alerts list widget shows, either no dialog or notifications disabled.
 */
package com.jalveno.app.widget.alertslist.ui

public sealed interface AlertsListWidgetDialogState {

    public data object None : AlertsListWidgetDialogState

    public data object NotificationsDisabled : AlertsListWidgetDialogState
}
