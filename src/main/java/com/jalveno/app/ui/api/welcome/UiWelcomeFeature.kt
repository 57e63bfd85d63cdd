/*
 * Builds the welcome screen as an animated screen using the caller-chosen transition animation.
 */
package com.jalveno.app.ui.api.welcome

import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiWelcomeFeature {

    fun createWelcomeScreen(animation: Animation): AnimatedScreen
}
