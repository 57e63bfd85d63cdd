/*
 * Closed set of dialog states: no dialog, or the notifications-disabled dialog.
 */
package com.jalveno.app.ui.feature.alertslist.ui

sealed interface AlertsListDialogState {
    data object None : AlertsListDialogState
    data object NotificationsDisabled : AlertsListDialogState
}
