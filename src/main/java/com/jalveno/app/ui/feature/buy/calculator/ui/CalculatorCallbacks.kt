/*
 * Bundles the calculator screen's event handlers into one value: two ExchangeAmountCallbacks for
 * the from and to amount fields, plus one no-argument lambda for each tap or refresh action.
 * Because it is a data class, equality compares the lambda references.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks

internal data class CalculatorCallbacks(
    val fromCurrencyCallbacks: ExchangeAmountCallbacks,
    val toCurrencyCallbacks: ExchangeAmountCallbacks,
    val onBack: () -> Unit,
    val onHowToBuy: () -> Unit,
    val onCountryClick: () -> Unit,
    val onStateClick: () -> Unit,
    val onContinueClick: () -> Unit,
    val onUnsupportedRegionClick: () -> Unit,
    val onBuyBannerClick: () -> Unit,
    val onProviderClick: () -> Unit,
    val onRefresh: () -> Unit,
    val onPromocodeClick: () -> Unit,
    val onDisabledPromocodeClick: () -> Unit,
)
