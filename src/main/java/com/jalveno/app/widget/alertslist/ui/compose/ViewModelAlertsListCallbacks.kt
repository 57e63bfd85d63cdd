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

    override fun onCloseClick() {
        viewModel.onBackClicked()
    }

    /**
     * The list calls it for pull-to-refresh and for the error's try-again button.
     */
    override fun onRetryClick() {
        viewModel.onRetryClicked()
    }

    /**
     * The list calls it when its end comes near: the next page.
     */
    override fun onBackClick() {
        viewModel.onLoadMore()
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
