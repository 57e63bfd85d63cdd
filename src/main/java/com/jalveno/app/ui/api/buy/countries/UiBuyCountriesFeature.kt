package com.jalveno.app.ui.api.buy.countries

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiBuyCountriesFeature {

    /**
     * Animation cannot be null and falls back to ScreenAnimations.forwardAnimation. buyCalcId is
     * passed the same way to UiBuyCountryStatesFeature.
     */
    fun getFragmentScreen(
        buyCalcId: String,
        countryCode: String,
        animation: Animation = ScreenAnimations.forwardAnimation,
    ): AnimatedScreen

}
