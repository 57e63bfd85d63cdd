/*
 * Builds an animated screen for a calculator id and the currently selected ticker. It is
 * backward-animated unless the caller overrides it.
 */
package com.jalveno.app.ui.api.currency.fiat

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiCurrencyFeature {
    fun getFragmentScreen(
        calcId: String,
        selectedCurrencyTicker: String,
        animation: Animation = ScreenAnimations.backwardAnimation
    ): AnimatedScreen
}
