/*
 * Returns an AnimatedScreen for a ticker; leaving out the animation makes Kotlin substitute
 * ScreenAnimations.forwardAnimation as the default transition.
 */
package com.jalveno.app.ui.api.explore.marketstats

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiExploreMarketStatsFeature {
    fun getFragmentScreen(
        ticker: String,
        animation: Animation = ScreenAnimations.forwardAnimation,
    ): AnimatedScreen
}
