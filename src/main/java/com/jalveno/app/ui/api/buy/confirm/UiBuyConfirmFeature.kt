/*
 * Builds the buy confirm screen for navigation; callers that pass no animation get the forward
 * one.
 */
package com.jalveno.app.ui.api.buy.confirm

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiBuyConfirmFeature {
    fun createAnimatedScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
