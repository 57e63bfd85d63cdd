package com.jalveno.app.sdk.feature.promos.domain

import com.jalveno.app.sdk.api.promos.entity.ReferralPromoData

/**
 * A single abstract method, so a lambda can implement it.
 */
fun interface ReferralPromoRepository {

    /**
     * Failures are returned on the ApplicationError side of Either.
     */
    suspend fun fetchReferralPromo(): Either<ApplicationError, ReferralPromoData>
}
