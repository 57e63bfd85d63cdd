/*
 * Declares getScreen for the entry-confirmed screen, using ScreenAnimations.forwardAnimation
 * unless the caller supplies another Animation.
 */
package com.jalveno.app.ui.api.safepal.entryconfirmed

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiSafepalEntryConfirmedFeature {
    fun getScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
