/*
 * Fieldless side effect the reducer emits for the after-install condition-not-met action.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

data object ExchangeDiscountsSideEffectDiscountApplicationResultErrorAfterInstallConditionNotMet : ReduxSideEffect {
    override fun toString(): String = "AfterInstallConditionNotMet"
}
