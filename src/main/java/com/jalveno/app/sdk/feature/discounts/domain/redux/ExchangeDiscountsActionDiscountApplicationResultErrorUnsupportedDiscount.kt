/*
 * Fieldless failure action; the reducer keeps state as is and emits the unsupported-discount side
 * effect.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction

data object ExchangeDiscountsActionDiscountApplicationResultErrorUnsupportedDiscount : ReduxAction {
    override fun toString(): String = "UnsupportedDiscount"
}
