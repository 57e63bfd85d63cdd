package com.jalveno.app.widget.alertslist.ui

import kotlin.jvm.functions.Function0

/**
 * Callback that calls the view model's onRefresh each time it is invoked.
 */
internal class AlertsFeatureRefreshFunction(
    private val viewModel: AlertsListWidgetViewModelImpl
) : Function0<Unit> {

    override fun invoke() = viewModel.onRefresh()
}
