/*
 * Pairs an optional fiat currency with an optional crypto currency.
 */
package com.jalveno.app.sdk.api.buy.calculators.entity

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency

data class BuyCalculatorParams(
    val fiatCurrency: BuyCalculatorCurrency?,
    val cryptoCurrency: BuyCalculatorCurrency?
)
