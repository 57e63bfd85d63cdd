/*
 * Emitted by the reducer for a refresh-success action, while it sets Known or None.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

data object ExchangeDiscountsSideEffectDiscountRefreshSuccess : ReduxSideEffect {
    override fun toString(): String = "DiscountRefreshSuccess"
}
