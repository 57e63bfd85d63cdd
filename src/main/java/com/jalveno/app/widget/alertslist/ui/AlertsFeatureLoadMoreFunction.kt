/*
 * Zero-argument callback that asks the view model to load more alerts.
 */
package com.jalveno.app.widget.alertslist.ui

internal class AlertsFeatureLoadMoreFunction(
    private val viewModel: AlertsListWidgetViewModelImpl
) : () -> Unit {

    override fun invoke() = viewModel.onLoadMore()
}
