/*
 * Outcome of loading promo participation: either the loaded PromoParticipationState or a
 * SafepalPromoError, returned instead of thrown.
 */
package com.jalveno.app.sdk.feature.promos.domain

import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoError

internal sealed interface DataLoadResult {
    data class Success(val participationState: PromoParticipationState): DataLoadResult
    data class Error(val cause: SafepalPromoError): DataLoadResult
}
