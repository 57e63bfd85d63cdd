package com.jalveno.app.features.exchange.ui.base

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.ui.api.exchange.calculator.entity.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams as SdkExchangeCalculatorParams

/** Converts [ExchangeFlowScreenParams] to the UI calculator [ExchangeCalculatorParams]. */
internal fun ExchangeFlowScreenParams.toUiParams(): ExchangeCalculatorParams = ExchangeCalculatorParams(
    exchangeCalcParams = SdkExchangeCalculatorParams(
        fromCoin = fromCoin?.toSdkCurrency(),
        fromAmount = fromAmount,
        toCoin = toCoin?.toSdkCurrency()
    ),
    showBackButton = showBackButton
)

/** Converts [ExchangeFlowScreenParams] to the SDK calculator params. */
internal fun ExchangeFlowScreenParams.toSdkParams(): SdkExchangeCalculatorParams = SdkExchangeCalculatorParams(
    fromCoin = fromCoin?.toSdkCurrency(),
    fromAmount = fromAmount,
    toCoin = toCoin?.toSdkCurrency()
)

/**
 * iconUrl fills both iconUrl and colorIconUrl in the SDK Currency, and every other field copies by name.
 * Callers skip this for a null coin and pass null through, so toUiParams and toSdkParams build
 * identical SDK params.
 */
private fun CalculatorCurrency.toSdkCurrency(): Currency = Currency(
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
