/*
 * Maps calculator screen params into exchange calculator params, turning each optional coin into a
 * Currency.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams

/**
 * Delegates to the private builder below.
 */
internal fun CalculatorScreenParams.toExchangeCalculatorParams(): ExchangeCalculatorParams = buildExchangeCalculatorParams()

/**
 * Copies the fields one to one, except that colorIconUrl is also filled from iconUrl.
 */
private fun CalculatorCurrency.toCurrency(): Currency = Currency(
    name = name,
    ticker = ticker,
    tickerUpper = tickerUpper,
    fullName = fullName,
    iconUrl = iconUrl,
    colorIconUrl = iconUrl,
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

/**
 * A null fromCoin or toCoin stays null, and fromAmount passes through unchanged.
 */
private fun CalculatorScreenParams.buildExchangeCalculatorParams(): ExchangeCalculatorParams = ExchangeCalculatorParams(
    fromCoin = fromCoin?.toCurrency(),
    fromAmount = fromAmount,
    toCoin = toCoin?.toCurrency()
)
