/*
 * Content of the target alert screen, which is loading, loaded data, or an error with a message.
 */
package com.jalveno.app.ui.feature.alertstarget.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.alerts.AlertsCurrentPriceState
import com.jalveno.app.compose.feature.alerts.AlertsPriceTextFieldState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

internal sealed interface ContentViewState {

    data object Loading : ContentViewState

    data class Data(
        val isRefreshing: Boolean,
        val currentPriceState: AlertsCurrentPriceState,
        val priceTextFieldState: AlertsPriceTextFieldState,
        val buttonState: ButtonState,
        val buttonText: TextResource,
    ) : ContentViewState {
        /**
         * The empty companion lets extension functions be declared on Data.Companion.
         */
        companion object
    }

    data class Error(
        val message: TextResource
    ) : ContentViewState
}
