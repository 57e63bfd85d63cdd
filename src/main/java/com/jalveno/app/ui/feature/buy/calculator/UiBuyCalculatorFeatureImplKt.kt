package com.jalveno.app.ui.feature.buy.calculator

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorCurrency
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorScreenParams

internal fun BuyCalculatorParams.toScreenParams(): CalculatorScreenParams =
    buildScreenParams(this)

/**
 * Each currency stays null when absent in params.from, so the screen can open with neither, one or
 * both chosen.
 */
private fun buildScreenParams(params: BuyCalculatorParams): CalculatorScreenParams =
    CalculatorScreenParams(
        promocode = params.promocode,
        sendCurrency = params.from.sendCurrency?.toCalculatorCurrency(),
        receiveCurrency = params.from.receiveCurrency?.toCalculatorCurrency(),
    )

/**
 * Names differ between models: buyTicker becomes ticker, while backgroundColor and tickerForeColor
 * become the network colours.
 */
private fun BuyCalculatorCurrency.toCalculatorCurrency(): CalculatorCurrency =
    CalculatorCurrency(
        name = currency,
        fullName = fullName,
        ticker = buyTicker,
        imageUrl = image,
        network = network,
        extraIdName = extraIdName,
        primaryColorNetwork = backgroundColor,
        secondaryColorNetwork = tickerForeColor,
        coin = coin,
    )
