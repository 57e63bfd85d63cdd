package com.jalveno.app.sdk.api.promos

import com.jalveno.app.sdk.api.promos.entity.ReferralPromoError
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoEvent
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 * Covers both Safepal and referral promos; getState and getErrorEvents refer to the referral
 * promo.
 */
internal interface PromosFeature {
    suspend fun loadPromoData(): Result<Unit>

    fun getSafepalState(): SharedFlow<SafepalPromoState>

    /**
     * Default true matches the default of the same flag in SafepalPromoEvent.Join.Success.
     */
    fun joinSafepalPromo(shouldNavigateToEntryConfirmed: Boolean = true)

    fun getJoinEvents(): StateFlow<SafepalPromoEvent>

    fun getState(): SharedFlow<ReferralPromoState>

    fun getErrorEvents(): StateFlow<ReferralPromoError>

    fun getNavigationEvents(): StateFlow<*>

    fun onBackPressed()

    fun onRetryClicked()
}
