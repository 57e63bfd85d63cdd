/*
 * Pairs SDK calculator params with a back-button flag for the exchange flow.
 */
package com.jalveno.app.ui.api.exchange.flow.entity

import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams

data class ExchangeFlowParams(
    val exchangeCalcParams: ExchangeCalculatorParams,
    val showBackButton: Boolean,
)
