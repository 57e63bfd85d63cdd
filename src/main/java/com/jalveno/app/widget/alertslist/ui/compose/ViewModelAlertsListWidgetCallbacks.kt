package com.jalveno.app.widget.alertslist.ui.compose

import com.jalveno.app.widget.alertslist.ui.AlertsListWidgetCallbacks
import com.jalveno.app.widget.alertslist.ui.AlertsListWidgetViewModel

/**
 * Forwards the screen-level callbacks (create alert button and the
 * notifications dialog) to the [AlertsListWidgetViewModel].
 *
 * @param viewModel The view model that receives each user action.
 */
class ViewModelAlertsListWidgetCallbacks(
    private val viewModel: AlertsListWidgetViewModel,
) : AlertsListWidgetCallbacks {

    /**
     * The create button forwards to onAddAlertClicked.
     */
    override fun onCreateAlertClick() {
        viewModel.onAddAlertClicked()
    }

    /**
     * Called when the notifications dialog is dismissed.
     */
    fun onDialogDismiss() {
        viewModel.onDismissDialog()
    }

    /**
     * Called when the enable action of the notifications dialog is clicked.
     */
    fun onDialogEnableNotificationsClick() {
        // The enable action opens the notification settings.
        viewModel.onSettingsClicked()
    }
}
