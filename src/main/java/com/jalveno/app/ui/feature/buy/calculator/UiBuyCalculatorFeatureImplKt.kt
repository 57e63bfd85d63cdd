package com.jalveno.app.ui.feature.buy.calculator

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorCurrency
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorScreenParams

internal fun BuyCalculatorParams.toScreenParams(): CalculatorScreenParams =
    buildScreenParams(this)

/**
 * Each currency stays null when absent in params.buyCalcParams, so the screen can open with
 * neither, one or both chosen.
 */
private fun buildScreenParams(params: BuyCalculatorParams): CalculatorScreenParams =
    CalculatorScreenParams(
        showBackButton = params.showBackButton,
        fiatCurrency = params.buyCalcParams.fiatCurrency?.toCalculatorCurrency(),
        cryptoCurrency = params.buyCalcParams.cryptoCurrency?.toCalculatorCurrency(),
    )

private fun BuyCalculatorCurrency.toCalculatorCurrency(): CalculatorCurrency =
    CalculatorCurrency(
        name = name,
        fullName = fullName,
        ticker = ticker,
        imageUrl = imageUrl,
        network = network,
        extraIdName = extraIdName,
        primaryColorNetwork = primaryColorNetwork,
        secondaryColorNetwork = secondaryColorNetwork,
        coin = coin,
    )
