package com.jalveno.app.ui.feature.buy.flow

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.ui.api.buy.flow.entity.BuyFlowParams
import com.jalveno.app.ui.feature.buy.flow.ui.BuyFlowScreenParams
import com.jalveno.app.ui.feature.buy.flow.ui.CalculatorCurrency

/**
 * A missing fiat or crypto currency stays null rather than falling back to a default.
 */
internal fun BuyFlowParams.toScreenParams(): BuyFlowScreenParams {
    return BuyFlowScreenParams(
        showBackButton = showBackButton,
        fiatCurrency = buyCalcParams.fiatCurrency?.toCalculatorCurrency(),
        cryptoCurrency = buyCalcParams.cryptoCurrency?.toCalculatorCurrency(),
    )
}

/**
 * The mapping copies each field one by one, so a field added to BuyCalculatorCurrency is dropped
 * unless it is added here.
 */
private fun BuyCalculatorCurrency.toCalculatorCurrency(): CalculatorCurrency {
    return CalculatorCurrency(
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
}
