/*
 * Side effect the reducer builds from the apply-discount action with identical fields; its
 * toString matches the action's text.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

data class ExchangeDiscountsSideEffectApplyDiscount(
    val offerId: String,
    val referrerId: String?,
    val displayedAmount: Int?,
    val isKnownInstall: Boolean,
) : ReduxSideEffect {
    override fun toString(): String =
        "ApplyDiscount(offerId=$offerId, referrerId=$referrerId, displayedAmount=$displayedAmount, isKnownInstall=$isKnownInstall)"
}
