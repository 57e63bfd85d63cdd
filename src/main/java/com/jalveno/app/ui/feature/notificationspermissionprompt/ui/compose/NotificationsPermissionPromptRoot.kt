/*
 * Picks the prompt screen for the given mode and forwards the click callbacks. The enable screen
 * gets onDismiss, onEnableClick and onLaterClick, while the disabled screen gets onDismiss and
 * onOpenSettingsClick. Each of these two handlers therefore reaches only one screen.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui.compose

import androidx.compose.runtime.Composable
import com.jalveno.app.ui.api.notificationspermissionprompt.entity.NotificationsPermissionPromptMode

@Composable
internal fun NotificationsPermissionPromptRoot(
    mode: NotificationsPermissionPromptMode,
    onDismiss: () -> Unit,
    onEnableClick: () -> Unit,
    onLaterClick: () -> Unit,
    onOpenSettingsClick: () -> Unit,
) {

    when (mode) {

        NotificationsPermissionPromptMode.ENABLE -> {
            EnableNotificationsPromptScreen(
                onDismiss,
                onEnableClick,
                onLaterClick,
            )
        }

        NotificationsPermissionPromptMode.DISABLED -> {
            NotificationsDisabledPromptScreen(
                onDismiss,
                onOpenSettingsClick,
            )
        }
    }
}
