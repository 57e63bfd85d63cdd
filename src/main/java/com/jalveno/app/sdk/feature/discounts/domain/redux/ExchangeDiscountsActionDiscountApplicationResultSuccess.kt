/*
 * Result action carrying the applied discount; the reducer sets state to Known for a non-null
 * discount and to None for null.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount

data class ExchangeDiscountsActionDiscountApplicationResultSuccess(
    val discount: ExchangeDiscount?,
) : ReduxAction {
    override fun toString(): String = "Success(discount=$discount)"
}
