/*
 * Builds an AnimatedScreen for the permission prompt, configured by a
 * NotificationsPermissionPromptMode value of either ENABLE or DISABLED.
 */
package com.jalveno.app.ui.api.notificationspermissionprompt

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.notificationspermissionprompt.entity.NotificationsPermissionPromptMode
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiNotificationsPermissionPromptFeature {
    /**
     * Omitting animation falls back to ScreenAnimations.backwardAnimation.
     */
    fun getPromptScreen(
        mode: NotificationsPermissionPromptMode,
        animation: Animation = ScreenAnimations.backwardAnimation,
    ): AnimatedScreen
}
