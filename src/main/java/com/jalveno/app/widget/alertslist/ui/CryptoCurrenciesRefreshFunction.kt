package com.jalveno.app.widget.alertslist.ui

import kotlin.jvm.functions.Function0

/**
 * Retry action sent with the crypto currencies error; it calls onRefresh.
 */
internal class CryptoCurrenciesRefreshFunction(
    private val viewModel: AlertsListWidgetViewModelImpl
) : Function0<Unit> {

    override fun invoke() = viewModel.onRefresh()
}
