/*
 * Parcelable arguments for the buy calculator screen: whether to show a back button, plus optional
 * preselected fiat and crypto currencies.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalculatorScreenParams(
    val showBackButton: Boolean,
    val fiatCurrency: CalculatorCurrency?,
    val cryptoCurrency: CalculatorCurrency?,
) : Parcelable
