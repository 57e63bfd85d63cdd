/*
 * Pairs the SDK calculator params with a flag for showing a back button.
 */
package com.jalveno.app.ui.api.exchange.calculator.entity

import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams as SdkExchangeCalculatorParams

data class ExchangeCalculatorParams(
    val exchangeCalcParams: SdkExchangeCalculatorParams,
    val showBackButton: Boolean,
)
