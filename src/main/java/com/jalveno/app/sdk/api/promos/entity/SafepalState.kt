/*
 * Loaded Safepal promo content: whether the user participates and how joining is going.
 */
package com.jalveno.app.sdk.api.promos.entity

internal data class SafepalState(
    val participationState: PromoParticipationState,
    val joiningState: SafepalPromoJoiningState,
)
