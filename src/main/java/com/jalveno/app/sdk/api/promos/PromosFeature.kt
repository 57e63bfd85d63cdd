package com.jalveno.app.sdk.api.promos

import com.jalveno.app.sdk.api.promos.entity.ReferralPromoEvent
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoEvent
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 * Covers both Safepal and referral promos; getNavigationEvents, getJoinEvents and getErrorEvents
 * refer to the Safepal promo (its state, join events and whether its UI is shown).
 */
internal interface PromosFeature {
    /** Reloads the referral promo and tells whether it holds recipient data. */
    suspend fun loadPromoData(): Boolean

    fun getNavigationEvents(): StateFlow<SafepalPromoState>

    /**
     * Default true matches the default of the same flag in SafepalPromoEvent.Join.Success.
     */
    fun joinSafepalPromo(shouldNavigateToEntryConfirmed: Boolean = true)

    fun getJoinEvents(): SharedFlow<SafepalPromoEvent>

    val referralPromoState: StateFlow<ReferralPromoState>

    val referralPromoEvents: SharedFlow<ReferralPromoEvent>

    fun getErrorEvents(): StateFlow<Boolean>

    fun onBackPressed()

    fun onRetryClicked()
}
