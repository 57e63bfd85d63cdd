/*
 * Defines calculator events: singletons for signals without data, and classes that carry amounts
 * or an error cause.
 */
package com.jalveno.app.sdk.api.buy.claculator.entity

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError

/**
 * This interface is not sealed, so a when over it needs an else branch.
 */
interface BuyCalculatorEvent {
    object Loading : BuyCalculatorEvent
    object FirstCalculationFinish : BuyCalculatorEvent
    /**
     * Both amounts are private, so code outside the event cannot read them.
     */
    class Success(
        private val fromAmount: String,
        private val toAmount: String
    ) : BuyCalculatorEvent
    class Error(
        private val fromAmount: String,
        private val toAmount: String?,
        private val cause: BuyCalculatorError
    ) : BuyCalculatorEvent
    object PromocodeInvalid : BuyCalculatorEvent
    object PromocodeSuccessful : BuyCalculatorEvent
    /**
     * Unlike Error, its cause is public and narrowed to BuyCalculatorError.Other.
     */
    class OtherError(val cause: BuyCalculatorError.Other) : BuyCalculatorEvent
}
