/*
 * Groups the callbacks the widget UI calls: one ExchangeAmountCallbacks set for each currency row,
 * plus the continue, pay-with and provider clicks.
 */
package com.jalveno.app.widget.buycalculator.ui

import androidx.compose.runtime.Immutable
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks

@Immutable
data class BuyCalculatorWidgetCallbacks(
    val fromCurrencyCallbacks: ExchangeAmountCallbacks,
    val toCurrencyCallbacks: ExchangeAmountCallbacks,
    val onContinueClick: () -> Unit,
    val onPayWithClick: () -> Unit,
    val onProviderClick: () -> Unit,
) {
    companion object
}
