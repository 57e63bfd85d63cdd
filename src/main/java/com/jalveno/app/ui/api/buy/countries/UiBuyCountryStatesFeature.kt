package com.jalveno.app.ui.api.buy.countries

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiBuyCountryStatesFeature {

    /**
     * Needs both selected codes. Animation cannot be null and falls back to
     * ScreenAnimations.forwardAnimation.
     */
    fun getFragmentScreen(
        buyCalcId: String,
        selectedCountryCode: String,
        selectedStateCode: String,
        animation: Animation = ScreenAnimations.forwardAnimation,
    ): AnimatedScreen

}
