/*
 * Declares one factory for the rate-us screen; omitting the argument gives
 * ScreenAnimations.forwardAnimation as its transition.
 */
package com.jalveno.app.ui.api.feedback.rateus

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiFeedbackRateUsFeature {
    fun createScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
