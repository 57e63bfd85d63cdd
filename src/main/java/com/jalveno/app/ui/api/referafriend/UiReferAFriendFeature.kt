/*
 * Declares a single factory for the refer-a-friend screen; its Animation parameter defaults to
 * ScreenAnimations.forwardAnimation.
 */
package com.jalveno.app.ui.api.referafriend

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiReferAFriendFeature {
    fun createScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
