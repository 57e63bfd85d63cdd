/*
 * Zero-argument callback that asks the view model to refresh the alerts.
 */
package com.jalveno.app.widget.alertslist.ui

internal class AlertsFeatureRefreshFunction(
    private val viewModel: AlertsListWidgetViewModelImpl
) : () -> Unit {

    override fun invoke() = viewModel.onRefresh()
}
