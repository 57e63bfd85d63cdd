package com.jalveno.app.features.exchange

import com.jalveno.app.features.exchange.ui.base.CalculatorCurrency
import com.jalveno.app.features.exchange.ui.base.ExchangeFlowScreenParams
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.ui.api.exchange.flow.entity.ExchangeFlowParams

/**
 * Same mapping as the calculator's, but into the flow screen's own types. Null coins stay null,
 * and fromAmount is not checked.
 */
internal fun ExchangeFlowParams.toScreenParams(): ExchangeFlowScreenParams {
    return ExchangeFlowScreenParams(
        showBackButton = showBackButton,
        fromCoin = exchangeCalcParams.fromCoin?.toEntity(),
        fromAmount = exchangeCalcParams.fromAmount,
        toCoin = exchangeCalcParams.toCoin?.toEntity(),
    )
}

/**
 * Builds ui.base.CalculatorCurrency, not the calculator package's type of the same name. Each file
 * keeps its own private copy, so field changes belong in both.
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
