/*
 * Declares how callers get the currency choice screen for given ExchangeCurrencyChooseParams, as
 * an AnimatedScreen.
 */
package com.jalveno.app.ui.api.exchange.choosecurrency

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiExchangeChooseCurrencyFeature {
    /**
     * Animation defaults to ScreenAnimations.backwardAnimation and, unlike the calculator's,
     * cannot be null.
     */
    fun getFragmentScreen(
        params: ExchangeCurrencyChooseParams,
        animation: Animation = ScreenAnimations.backwardAnimation,
    ): AnimatedScreen
}
