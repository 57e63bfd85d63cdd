/*
 * Exposes the splash screen as an animated fragment screen that uses the default screen animation.
 * Each time the factory lambda is invoked, it creates a new SplashFragment instead of reusing one
 * instance.
 */
package com.jalveno.app.ui.feature.splash

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.splash.UiSplashFeature
import com.jalveno.app.ui.feature.splash.ui.SplashFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import javax.inject.Inject

class UiSplashFeatureImpl @Inject constructor() : UiSplashFeature {

    override fun getFragmentScreen(): AnimatedScreen =
        AnimatedScreen.fragmentScreen(
            animation = ScreenAnimations.defaultAnimation()
        ) {
            SplashFragment()
        }
}
