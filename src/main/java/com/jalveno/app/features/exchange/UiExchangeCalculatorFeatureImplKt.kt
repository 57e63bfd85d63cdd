package com.jalveno.app.features.exchange

import com.jalveno.app.features.exchange.ui.calculator.CalculatorCurrency
import com.jalveno.app.features.exchange.ui.calculator.CalculatorScreenParams
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.ui.api.exchange.calculator.entity.ExchangeCalculatorParams

/**
 * A null fromCoin or toCoin stays null. fromAmount passes through unchecked.
 */
internal fun ExchangeCalculatorParams.toScreenParams(): CalculatorScreenParams {
    return CalculatorScreenParams(
        showBackButton = showBackButton,
        fromCoin = exchangeCalcParams.fromCoin?.toEntity(),
        fromAmount = exchangeCalcParams.fromAmount,
        toCoin = exchangeCalcParams.toCoin?.toEntity(),
    )
}

/**
 * Copies every Currency field one to one into the screen's own type, so any new Currency field
 * must be added here by hand.
 */
private fun Currency.toEntity(): CalculatorCurrency {
    return CalculatorCurrency(
        name = name,
        ticker = ticker,
        tickerUpper = tickerUpper,
        fullName = fullName,
        iconUrl = iconUrl,
        enabled = enabled,
        enabledFrom = enabledFrom,
        enabledTo = enabledTo,
        fixedRateEnabled = fixedRateEnabled,
        extraIdName = extraIdName,
        network = network,
        transactionUrl = transactionUrl,
        popularity = popularity,
        primaryColorNetwork = primaryColorNetwork,
        secondaryColorNetwork = secondaryColorNetwork,
        coin = coin
    )
}
