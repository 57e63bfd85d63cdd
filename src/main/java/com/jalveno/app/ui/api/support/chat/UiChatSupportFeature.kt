/*
 * Declares one factory for the support chat screen; any Animation may replace the default
 * ScreenAnimations.forwardAnimation.
 */
package com.jalveno.app.ui.api.support.chat

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiChatSupportFeature {
    fun createScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
