package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount

/**
 * The refreshed active discount; a null discount makes the reducer set state to
 * ExchangeDiscountState.None.
 */
data class ExchangeDiscountsActionDiscountRefreshSuccess(
    val discount: ExchangeDiscount?,
) : ReduxAction {
    override fun toString(): String = "DiscountRefreshSuccess(discount=$discount)"
}
