package com.jalveno.app.sdk.api.welcomebonus

import com.jalveno.app.sdk.api.welcomebonus.entity.UserWelcomeBonusEvent
import kotlinx.coroutines.flow.SharedFlow
/**
 * Feature API for the welcome bonus offer.
 */
public interface UserWelcomeBonusFeature {
    /**
     * Emits UserWelcomeBonusEvent, whose only subtype is ShouldShowOffer.
     */
    public fun events(): SharedFlow<UserWelcomeBonusEvent>
    public fun acceptOffer()
    public fun dismissOffer()
}
