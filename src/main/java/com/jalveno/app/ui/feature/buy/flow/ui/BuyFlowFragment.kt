package com.jalveno.app.ui.feature.buy.flow.ui

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams

/**
 * Same currency mapping as toCalculatorParams, plus showBackButton; a null currency stays null.
 */
fun BuyFlowScreenParams.toBuyCalculatorParams() = BuyCalculatorParams(
    com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams(fiatCurrency?.toBuyCalculatorCurrency(), cryptoCurrency?.toBuyCalculatorCurrency()), showBackButton
)

fun BuyFlowScreenParams.toCalculatorParams() = com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams(fiatCurrency?.toBuyCalculatorCurrency(), cryptoCurrency?.toBuyCalculatorCurrency())

/**
 * Positional arguments: the order must match the BuyCalculatorCurrency constructor.
 */
fun CalculatorCurrency.toBuyCalculatorCurrency() = BuyCalculatorCurrency(name, fullName, ticker, networkName, imageUrl, extraId, primaryColorNetwork, secondaryColorNetwork, coin)
