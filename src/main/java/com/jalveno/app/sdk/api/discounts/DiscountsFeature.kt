package com.jalveno.app.sdk.api.discounts

import androidx.lifecycle.o_2
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountEvent
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import i90.f0_2
import i90.p0_2

interface DiscountsFeature {
    fun observeDiscounts(): p0_2<ExchangeDiscountState>
    fun observeEvents(): f0_2<ExchangeDiscountEvent>
    fun clear()
    fun bindLifecycle(lifecycle: o_2)
    fun refresh()
    suspend fun fetchDiscounts(): ExchangeDiscount?
    fun stopPolling()
    /**
     * referrerId is required here, unlike in pushDeepLink; displayedAmount may be null, like
     * ExchangeDiscount.displayedAmount.
     */
    fun applyOffer(offerId: String, referrerId: String, displayedAmount: Int?, isKnownInstall: Boolean)
}
