package com.jalveno.app.sdk.api.promos

import com.jalveno.app.sdk.api.promos.entity.ReferralPromoError
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoEvent
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import i90.f0_2
import i90.p0_2

/**
 * Covers both Safepal and referral promos; getState and getErrorEvents refer to the referral
 * promo.
 */
internal interface PromosFeature {
    suspend fun loadPromoData(): Result<Unit>

    fun getSafepalState(): f0_2<SafepalPromoState>

    /**
     * Default true matches the default of the same flag in SafepalPromoEvent.Join.Success.
     */
    fun joinSafepalPromo(shouldNavigateToEntryConfirmed: Boolean = true)

    fun getJoinEvents(): p0_2<SafepalPromoEvent>

    fun getState(): f0_2<ReferralPromoState>

    fun getErrorEvents(): p0_2<ReferralPromoError>

    fun getNavigationEvents(): p0_2<*>

    fun onBackPressed()

    fun onRetryClicked()
}
