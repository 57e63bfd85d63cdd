/*
 * Pairs the sdk calculator parameters with a flag for showing the back button.
 */
package com.jalveno.app.ui.api.buy.flow.entity

import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams

data class BuyFlowParams(
    val buyCalcParams: BuyCalculatorParams,
    val showBackButton: Boolean
)
