/*
 * Groups the calculator, offers, confirm and operation sub-states into one buy state.
 */
package com.jalveno.app.sdk.api.buy.base.entity

data class BuyState(
    val calculatorState: BuyCalculatorState,
    val offersState: BuyOffersState,
    val confirmState: BuyConfirmState,
    val operationState: BuyOperationState,
)
