/*
 * Declares getFragmentScreen for the appearance choice screen; callers that pass nothing get
 * ScreenAnimations.forwardAnimation as the transition.
 */
package com.jalveno.app.ui.api.settings.appearancechoice

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiAppearanceChoiceFeature {
    fun getFragmentScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
