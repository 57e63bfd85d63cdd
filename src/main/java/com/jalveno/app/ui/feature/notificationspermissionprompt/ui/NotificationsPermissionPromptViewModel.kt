/*
 * Sends each user action on the prompt to UiStartupPermissionsFeature and reports the fragment's
 * lifecycle there too. The mode comes from the screen params bound when the view model is created.
 * Click and close calls are forwarded in every mode, but resume, pause and destroy are forwarded
 * only in ENABLE mode.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.ui.api.notificationspermissionprompt.entity.NotificationsPermissionPromptMode
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import javax.inject.Inject

class NotificationsPermissionPromptViewModel @Inject constructor(
    private val params: NotificationsPermissionPromptScreenParams,
    private val startupPermissions: UiStartupPermissionsFeature,
) : ViewModel() {
    val mode = params.mode

    fun onEnableClick() {
        startupPermissions.onEnableClick()
    }

    fun onNotNowClick() {
        startupPermissions.onNotNowClick()
    }

    fun onOpenSettingsClick() {
        startupPermissions.onOpenSettingsClick()
    }

    fun onCloseEnablePrompt() {
        startupPermissions.onCloseEnablePrompt()
    }

    fun onCloseDisabledPrompt() {
        startupPermissions.onCloseDisabledPrompt()
    }

    /**
     * For example, in DISABLED mode a resume never reaches startupPermissions, while in ENABLE
     * mode it calls onEnablePromptResumed.
     */
    fun onFragmentResumed() {
        if (mode == NotificationsPermissionPromptMode.ENABLE) {
            startupPermissions.onEnablePromptResumed()
        }
    }

    fun onFragmentPaused() {
        if (mode == NotificationsPermissionPromptMode.ENABLE) {
            startupPermissions.onEnablePromptPaused()
        }
    }

    fun onFragmentDestroyed() {
        if (mode == NotificationsPermissionPromptMode.ENABLE) {
            startupPermissions.onEnablePromptDestroyed()
        }
    }
}
