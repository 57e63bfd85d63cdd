/*
 * Lists which startup notification prompt, if any, the dialog should show.
 */
package com.jalveno.app.ui.api.startup.permissions.entity

enum class StartupPermissionsDialogState {
    None,
    ShowEnableNotificationsPrompt,
    ShowNotificationsDisabledPrompt
}
