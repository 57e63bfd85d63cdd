/*
 * Complete render state for the widget, rebuilt by the view model from the calculator state: the
 * from and to amount rows, provider card, info banner and continue button state.
 */
package com.jalveno.app.widget.buycalculator.ui

import androidx.compose.runtime.Immutable
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState

@Immutable
data class BuyCalculatorWidgetViewState(
    val fromState: ExchangeAmountState,
    val toState: ExchangeAmountState,
    val providerCardViewState: ProviderCardViewState,
    val infoState: InfoState,
    val continueButtonState: ButtonState,
) {
    companion object
}
