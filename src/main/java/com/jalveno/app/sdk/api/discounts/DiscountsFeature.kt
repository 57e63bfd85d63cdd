/*
 * Declares the discount operations that callers use. Current state comes out as a StateFlow and
 * one-off events as a SharedFlow. Refresh, fetch, apply and polling control go in as calls.
 */
package com.jalveno.app.sdk.api.discounts

import androidx.lifecycle.Lifecycle
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountEvent
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
interface DiscountsFeature {
    fun observeDiscounts(): StateFlow<ExchangeDiscountState>
    /**
     * Unlike a StateFlow, a SharedFlow need not hold a current value for a late collector.
     */
    fun observeEvents(): SharedFlow<ExchangeDiscountEvent>
    fun clear()
    fun bindLifecycle(lifecycle: Lifecycle)
    fun refresh()
    suspend fun fetchDiscounts(): Boolean
    fun stopPolling()
    fun applyOffer(offerId: String, referrerId: String, displayedAmount: Int?, isKnownInstall: Boolean)
}
