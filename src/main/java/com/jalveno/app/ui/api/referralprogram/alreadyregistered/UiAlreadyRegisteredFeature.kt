/*
 * Declares getFragmentScreen for the already-registered referral screen; without an argument it
 * uses ScreenAnimations.forwardAnimation for the transition.
 */
package com.jalveno.app.ui.api.referralprogram.alreadyregistered

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiAlreadyRegisteredFeature {
    fun getFragmentScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
