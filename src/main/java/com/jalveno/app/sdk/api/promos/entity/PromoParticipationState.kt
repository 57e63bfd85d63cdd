/*
 * Whether the user takes part in a promo, held in SafepalState.
 */
package com.jalveno.app.sdk.api.promos.entity

internal enum class PromoParticipationState {
    Participant, NonParticipant
}
