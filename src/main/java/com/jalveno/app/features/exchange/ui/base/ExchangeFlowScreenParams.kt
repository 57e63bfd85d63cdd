/*
 * Parcelable flow arguments: the back-button flag, optional source and target coins, and an
 * optional source amount kept as text.
 */
package com.jalveno.app.features.exchange.ui.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExchangeFlowScreenParams(
    val showBackButton: Boolean,
    val fromCoin: CalculatorCurrency?,
    val fromAmount: String?,
    val toCoin: CalculatorCurrency?
) : Parcelable
