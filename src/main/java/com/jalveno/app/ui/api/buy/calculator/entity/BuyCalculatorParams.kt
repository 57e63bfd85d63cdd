/*
 * Wraps the sdk calculator parameters together with a flag for showing the back button.
 */
package com.jalveno.app.ui.api.buy.calculator.entity

data class BuyCalculatorParams(
    val buyCalcParams: com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams,
    val showBackButton: Boolean
)
