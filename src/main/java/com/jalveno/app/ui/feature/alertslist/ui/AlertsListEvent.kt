/*
 * Closed set of one-shot commands for the alerts list UI: bottom sheets, success snackbars, and
 * recoverable-error snackbars that carry a retry action and an ErrorTag, which HideError also
 * carries.
 */
package com.jalveno.app.ui.feature.alertslist.ui

import com.jalveno.app.base.resources.TextResource

sealed interface AlertsListEvent {

    data object ShowAlertTypeChoiceBottomSheet : AlertsListEvent

    data class HideError(
        val errorTag: ErrorTag,
    ) : AlertsListEvent

    data class ShowRecoverableErrorSnackbar(
        val errorTag: ErrorTag,
        val message: TextResource,
        val onRetry: () -> Unit,
    ) : AlertsListEvent

    data class ShowOperationsBottomSheet(
        val id: String,
        val ticker: String,
    ) : AlertsListEvent

    data class ShowSuccessSnackbar(
        val message: TextResource,
    ) : AlertsListEvent
}
