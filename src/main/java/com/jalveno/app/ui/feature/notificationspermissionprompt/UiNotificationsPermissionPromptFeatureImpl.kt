/*
 * Builds the navigation screen for the notifications permission prompt. getPromptScreen wraps the
 * caller's animation in an AnimatedScreen whose lambda creates a
 * NotificationsPermissionPromptFragment carrying the requested mode.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt

import androidx.fragment.app.Fragment
import com.jalveno.app.ui.api.notificationspermissionprompt.UiNotificationsPermissionPromptFeature
import com.jalveno.app.ui.api.notificationspermissionprompt.entity.NotificationsPermissionPromptMode
import com.jalveno.app.ui.feature.notificationspermissionprompt.ui.NotificationsPermissionPromptFragment
import com.jalveno.app.ui.feature.notificationspermissionprompt.ui.NotificationsPermissionPromptScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiNotificationsPermissionPromptFeatureImpl @Inject constructor() :
    UiNotificationsPermissionPromptFeature {
    override fun getPromptScreen(
        mode: NotificationsPermissionPromptMode,
        animation: Animation
    ): AnimatedScreen {
        // The fragment is created inside the lambda, so this method builds no fragment itself.
        // Creation happens only when AnimatedScreen runs the lambda.
        return AnimatedScreen(animation = animation) {
            createFragment(mode)
        }
    }

    /**
     * The mode is the only value packed into the params, and the fragment reads it back from its
     * arguments.
     */
    private fun createFragment(mode: NotificationsPermissionPromptMode): Fragment {
        return NotificationsPermissionPromptFragment.newInstance(
            params = NotificationsPermissionPromptScreenParams(
                mode = mode,
            ),
        )
    }
}
