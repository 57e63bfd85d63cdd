/*
 * Declares getFragmentScreen for the notification center screen; the Animation argument falls back
 * to ScreenAnimations.forwardAnimation when omitted.
 */
package com.jalveno.app.ui.api.settings.notificationcenter

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiNotificationCenterFeature {
    fun getFragmentScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
