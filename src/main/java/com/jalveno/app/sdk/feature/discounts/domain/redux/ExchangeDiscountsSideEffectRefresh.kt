/*
 * Side effect the reducer emits for the refresh action, with state unchanged.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

data object ExchangeDiscountsSideEffectRefresh : ReduxSideEffect {
    override fun toString(): String = "Refresh"
}
