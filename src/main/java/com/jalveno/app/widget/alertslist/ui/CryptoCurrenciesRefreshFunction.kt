/*
 * Retry action for a crypto currency error, which calls the view model's general refresh.
 */
package com.jalveno.app.widget.alertslist.ui

internal class CryptoCurrenciesRefreshFunction(
    private val viewModel: AlertsListWidgetViewModelImpl
) : () -> Unit {

    override fun invoke() = viewModel.onRefresh()
}
