/*
 * Declares how callers get a screen for a pair of ticker strings, from and to, as an
 * AnimatedScreen.
 */
package com.jalveno.app.ui.api.exchange.idontknowwhattodo

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiIDontKnowWhatToDoFeature {
    /**
     * Animation defaults to the backward animation.
     */
    fun getFragmentScreen(
        tickerFrom: String,
        tickerTo: String,
        animation: Animation = ScreenAnimations.backwardAnimation
    ): AnimatedScreen
}
