package com.jalveno.app.sdk.feature.promos.domain

import com.jalveno.app.sdk.api.promos.entity.ReferralPromoData
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoError

/**
 * Outcome of a referral promo load: the data, or a ReferralPromoError to show.
 */
internal sealed interface ReferralPromoLoadResult {
    data class Success(val data: ReferralPromoData) : ReferralPromoLoadResult
    data class Error(val error: ReferralPromoError) : ReferralPromoLoadResult
}
