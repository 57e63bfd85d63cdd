/*
 * Declares getFragmentScreen for this package's info screen; the animation defaults to
 * ScreenAnimations.forwardAnimation when not passed.
 */
package com.jalveno.app.ui.api.safepal.info

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiSafepalInfoFeature {
    fun getFragmentScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
