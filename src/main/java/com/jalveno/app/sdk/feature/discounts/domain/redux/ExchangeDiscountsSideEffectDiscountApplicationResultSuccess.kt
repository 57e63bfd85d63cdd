package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount

/**
 * Emitted for a successful application; the store reports it as DiscountApplicationSuccess.
 */
data class ExchangeDiscountsSideEffectDiscountApplicationResultSuccess(
    val activeDiscount: ExchangeDiscount?,
) : ReduxSideEffect {
    override fun toString(): String = "Success(activeDiscount=$activeDiscount)"
}
