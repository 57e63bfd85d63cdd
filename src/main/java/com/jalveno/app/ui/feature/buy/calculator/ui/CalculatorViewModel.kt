package com.jalveno.app.ui.feature.buy.calculator.ui

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams

/**
 * Copies each screen currency field by field into the SDK currency type. A null fiat or crypto
 * currency stays null, leaving that side of the calculator unset.
 */
private fun CalculatorScreenParams.toBuyCalculatorParams() =
    BuyCalculatorParams(
        from = this.fiatCurrency?.let {
            // The fiat currency becomes the from side and the crypto currency becomes the to side.
            BuyCalculatorCurrency(
                name = it.name,
                fullName = it.fullName,
                ticker = it.ticker,
                network = it.network,
                extraIdName = it.extraIdName,
                imageUrl = it.imageUrl,
                primaryColorNetwork = it.primaryColorNetwork,
                secondaryColorNetwork = it.secondaryColorNetwork,
                coin = it.coin,
            )
        },
        to = this.cryptoCurrency?.let {
            BuyCalculatorCurrency(
                name = it.name,
                fullName = it.fullName,
                ticker = it.ticker,
                network = it.network,
                extraIdName = it.extraIdName,
                imageUrl = it.imageUrl,
                primaryColorNetwork = it.primaryColorNetwork,
                secondaryColorNetwork = it.secondaryColorNetwork,
                coin = it.coin,
            )
        },
    )
