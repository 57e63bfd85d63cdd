/*
 * Builds an AnimatedScreen for a given ticker string; when the animation argument is left out,
 * Kotlin uses ScreenAnimations.forwardAnimation as the default transition.
 */
package com.jalveno.app.ui.api.explore.coininfo

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiExploreCoinInfoFeature {
    fun getFragmentScreen(
        ticker: String,
        animation: Animation = ScreenAnimations.forwardAnimation,
    ): AnimatedScreen
}
