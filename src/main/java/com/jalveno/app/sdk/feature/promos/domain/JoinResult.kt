package com.jalveno.app.sdk.feature.promos.domain

import com.jalveno.app.sdk.api.promos.entity.SafepalPromoError

/**
 * Outcome of joining the Safepal promo: joined, or a SafepalPromoError to show.
 */
internal sealed interface JoinResult {
    data object Success : JoinResult
    data class Error(val cause: SafepalPromoError) : JoinResult
}
