/*
 * Turns crypto currency refresh events into error events for the widget, sent on the view model's
 * events channel. A failed refresh shows a recoverable snackbar with a retry action. Success or an
 * ongoing refresh removes any error shown under the same tag.
 */
package com.jalveno.app.widget.alertslist.ui

import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CryptoCurrenciesEventCollector(
    private val viewModel: AlertsListWidgetViewModelImpl
) : FlowCollector<CryptoCurrenciesEvent> {

    override suspend fun emit(value: CryptoCurrenciesEvent) = handleEvent(value)

    /**
     * Both branches use ErrorTag.CryptoCurrencies, so a HideError clears exactly the snackbar that
     * an earlier RefreshError raised.
     */
    private suspend fun handleEvent(event: CryptoCurrenciesEvent) = when (event) {
        is CryptoCurrenciesEvent.RefreshError -> viewModel.events.send(
            AlertsListWidgetEvent.ShowRecoverableErrorSnackbar(
                ErrorTag.CryptoCurrencies, event.error.message,
                CryptoCurrenciesRefreshFunction(viewModel)
            )
        )
        // Refreshing also hides the error, so a stale snackbar goes away as soon as a retry
        // starts.
        CryptoCurrenciesEvent.RefreshSuccess,
        CryptoCurrenciesEvent.Refreshing -> viewModel.events.send(
            AlertsListWidgetEvent.HideError(ErrorTag.CryptoCurrencies)
        )
    }
}
