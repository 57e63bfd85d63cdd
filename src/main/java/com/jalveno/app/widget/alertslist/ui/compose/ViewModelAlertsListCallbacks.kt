package com.jalveno.app.widget.alertslist.ui.compose

import com.jalveno.app.compose.feature.alerts.AlertsItemState
import com.jalveno.app.compose.feature.alerts.AlertsListCallbacks
import com.jalveno.app.widget.alertslist.ui.AlertsListWidgetViewModel

/**
 * Forwards the alerts list callbacks to the [AlertsListWidgetViewModel].
 *
 * @param viewModel The view model that receives each user action.
 */
class ViewModelAlertsListCallbacks(
    private val viewModel: AlertsListWidgetViewModel,
) : AlertsListCallbacks {

    /**
     * Close forwards to onTypeChoiceClicked.
     */
    override fun onCloseClick() {
        viewModel.onTypeChoiceClicked()
    }

    /**
     * Retry forwards to onLoadMore, not to onRetryClicked.
     */
    override fun onRetryClick() {
        viewModel.onLoadMore()
    }

    /**
     * Back forwards to onDismissDialog.
     */
    override fun onBackClick() {
        viewModel.onDismissDialog()
    }

    /**
     * @param item The clicked [AlertsItemState].
     */
    override fun onItemClick(item: AlertsItemState) {
        viewModel.onItemStateChanged(item)
    }

    /**
     * @param id Identifier of the alert.
     * @param isChecked The new checked state.
     */
    override fun onItemCheckedChange(id: String, isChecked: Boolean) {
        viewModel.onAlertToggled(id, isChecked)
    }
}
