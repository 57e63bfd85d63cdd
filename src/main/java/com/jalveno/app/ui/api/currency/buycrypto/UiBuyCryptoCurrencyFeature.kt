/*
 * Builds an animated screen for one buy calculator id and the currently selected ticker. It uses
 * the backward animation unless the caller passes another.
 */
package com.jalveno.app.ui.api.currency.buycrypto

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiBuyCryptoCurrencyFeature {
    fun getFragmentScreen(
        buyCalcId: String,
        selectedCurrencyTicker: String,
        animation: Animation = ScreenAnimations.backwardAnimation
    ): AnimatedScreen
}
