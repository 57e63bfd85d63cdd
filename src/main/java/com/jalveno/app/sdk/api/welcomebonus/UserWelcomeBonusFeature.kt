package com.jalveno.app.sdk.api.welcomebonus

import com.jalveno.app.sdk.api.welcomebonus.entity.UserWelcomeBonusEvent
import i90.f0_2

/**
 * Feature API for the welcome bonus offer.
 */
public interface UserWelcomeBonusFeature {
    /**
     * Emits UserWelcomeBonusEvent, whose only subtype is ShouldShowOffer.
     */
    public fun events(): f0_2<UserWelcomeBonusEvent>
    public fun acceptOffer()
    public fun dismissOffer()
}
