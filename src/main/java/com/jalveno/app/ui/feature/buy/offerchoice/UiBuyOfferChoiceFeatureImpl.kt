/*
 * Implements UiBuyOfferChoiceFeature by pairing the caller's animation with a factory for
 * ChooseOfferFragment; the empty injected constructor needs no dependencies.
 */
package com.jalveno.app.ui.feature.buy.offerchoice

import com.jalveno.app.ui.api.buy.offerchoice.UiBuyOfferChoiceFeature
import com.jalveno.app.ui.feature.buy.offerchoice.ui.ChooseOfferFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

class UiBuyOfferChoiceFeatureImpl @Inject constructor() : UiBuyOfferChoiceFeature {

    override fun getFragmentScreen(
        animation: Animation
    ): AnimatedScreen {
        return AnimatedScreen(
            animation = animation,
        ) {
            // The lambda returns a new fragment on every call, never a cached one.
            ChooseOfferFragment()
        }
    }
}
