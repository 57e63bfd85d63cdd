/*
 * Fieldless side effect the reducer emits for the condition-not-met action, with state unchanged.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

data object ExchangeDiscountsSideEffectDiscountApplicationResultErrorConditionNotMet : ReduxSideEffect {
    override fun toString(): String = "ConditionNotMet"
}
