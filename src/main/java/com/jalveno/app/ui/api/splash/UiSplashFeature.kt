/*
 * Contract for getting the splash AnimatedScreen; it takes no animation argument.
 */
package com.jalveno.app.ui.api.splash

import com.valsarex.system.navigation.animation.AnimatedScreen

interface UiSplashFeature {

    fun getSplashScreen(): AnimatedScreen
}
