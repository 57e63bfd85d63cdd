/*
 * Returns an AnimatedScreen for a form identified by a string key; the animation defaults to
 * ScreenAnimations.backwardAnimation rather than the forward one.
 */
package com.jalveno.app.ui.api.feedback.form

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiFeedbackFormFeature {
    fun getFragmentScreen(
        key: String,
        animation: Animation = ScreenAnimations.backwardAnimation,
    ): AnimatedScreen
}
