/*
 * Declares getFragmentScreen for the password change screen, with
 * ScreenAnimations.forwardAnimation as the default Animation.
 */
package com.jalveno.app.ui.api.settings.passwordchange

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiPasswordChangeFeature {
    fun getFragmentScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
