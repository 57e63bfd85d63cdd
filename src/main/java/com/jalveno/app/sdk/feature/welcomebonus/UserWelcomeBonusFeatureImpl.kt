/*
 * Maps the public welcome-bonus API onto UserWelcomeBonusInteractor by forwarding events and both
 * offer actions to it.
 */
package com.jalveno.app.sdk.feature.welcomebonus

import com.jalveno.app.sdk.api.welcomebonus.UserWelcomeBonusFeature
import com.jalveno.app.sdk.feature.welcomebonus.domain.UserWelcomeBonusInteractor
import javax.inject.Inject

internal class UserWelcomeBonusFeatureImpl @Inject constructor(
    private val interactor: UserWelcomeBonusInteractor
) : UserWelcomeBonusFeature {

    override fun events() = interactor.events

    override fun acceptOffer() {
        interactor.start()
    }

    /**
     * Calls onOfferShown rather than start, so dismissing never begins the flow that acceptOffer
     * starts.
     */
    override fun dismissOffer() {
        interactor.onOfferShown()
    }

}
