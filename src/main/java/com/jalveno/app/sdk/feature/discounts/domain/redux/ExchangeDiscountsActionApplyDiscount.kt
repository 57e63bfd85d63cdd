/*
 * Action asking for a discount to be applied; the reducer copies all four fields unchanged into
 * the matching side effect.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction

data class ExchangeDiscountsActionApplyDiscount(
    val offerId: String,
    val referrerId: String?,
    val displayedAmount: Int?,
    val isKnownInstall: Boolean,
) : ReduxAction {
    override fun toString(): String =
        "ApplyDiscount(offerId=$offerId, referrerId=$referrerId, displayedAmount=$displayedAmount, isKnownInstall=$isKnownInstall)"
}
