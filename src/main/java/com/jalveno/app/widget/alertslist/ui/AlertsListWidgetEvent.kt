/*
 * One-off commands sent to the alerts list UI. They open the alert type choice or operations
 * bottom sheets, or show a success snackbar. They can also show a recoverable error snackbar
 * carrying an ErrorTag and a retry callback. A HideError event with the same ErrorTag type removes
 * that error.
 */
package com.jalveno.app.widget.alertslist.ui

import com.jalveno.app.base.resources.TextResource

public sealed interface AlertsListWidgetEvent {

    public data object ShowAlertTypeChoiceBottomSheet :
        AlertsListWidgetEvent

    public data class ShowOperationsBottomSheet(
        val id: String,
        val isOverviewEnabled: Boolean,
        val ticker: String,
    ) : AlertsListWidgetEvent

    public data class ShowRecoverableErrorSnackbar(
        val errorTag: ErrorTag,
        val message: TextResource,
        val onRetry: () -> Unit,
    ) : AlertsListWidgetEvent

    public data class ShowSuccessSnackbar(val message: TextResource) :
        AlertsListWidgetEvent

    public data class HideError(val errorTag: ErrorTag) :
        AlertsListWidgetEvent
}
