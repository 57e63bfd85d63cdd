/*
 * Fieldless side effect the reducer emits for the unsupported-discount action, with state
 * unchanged.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

data object ExchangeDiscountsSideEffectDiscountApplicationResultErrorUnsupportedDiscount : ReduxSideEffect {
    override fun toString(): String = "UnsupportedDiscount"
}
