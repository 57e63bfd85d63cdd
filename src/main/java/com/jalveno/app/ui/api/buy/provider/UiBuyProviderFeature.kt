/*
 * Builds the buy provider screen for a given buy calculation id, with the forward animation unless
 * another is passed.
 */
package com.jalveno.app.ui.api.buy.provider

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiBuyProviderFeature {
    fun createAnimatedScreen(buyCalcId: String, animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
