package com.jalveno.app.widget.alertslist.ui

import kotlin.jvm.functions.Function0

/**
 * Callback that calls the view model's onLoadMore each time it is invoked.
 */
internal class AlertsFeatureLoadMoreFunction(
    private val viewModel: AlertsListWidgetViewModelImpl
) : Function0<Unit> {

    override fun invoke() = viewModel.onLoadMore()
}
