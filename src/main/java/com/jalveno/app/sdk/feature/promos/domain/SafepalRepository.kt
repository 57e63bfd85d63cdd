/*
 * Suspending source of participation status and promo joining; both calls report failure by
 * throwing.
 */
package com.jalveno.app.sdk.feature.promos.domain

import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState

/**
 * Failures are thrown.
 */
internal interface SafepalRepository {
    suspend fun loadData(): PromoParticipationState
    suspend fun joinPromo()
}
