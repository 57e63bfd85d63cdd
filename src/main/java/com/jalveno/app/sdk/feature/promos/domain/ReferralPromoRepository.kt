/*
 * Supplies referral promo data through a suspend fetch that signals failure by throwing.
 */
package com.jalveno.app.sdk.feature.promos.domain

import com.jalveno.app.sdk.api.promos.entity.ReferralPromoData

internal fun interface ReferralPromoRepository {

    /**
     * Failures are thrown.
     */
    suspend fun fetchReferralPromo(): ReferralPromoData
}
