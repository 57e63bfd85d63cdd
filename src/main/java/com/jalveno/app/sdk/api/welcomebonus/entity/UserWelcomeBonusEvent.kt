package com.jalveno.app.sdk.api.welcomebonus.entity

/**
 * Feature output events for the host integration.
 */
public sealed interface UserWelcomeBonusEvent {
    /**
     * This is the only subtype, so an exhaustive when needs just this branch.
     */
    public data object ShouldShowOffer : UserWelcomeBonusEvent
}
