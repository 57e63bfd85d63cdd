/*
 * Renders the startup notification-permission dialog purely from StartupPermissionsDialogState and
 * routes button presses to the callbacks the caller passes in. The composable keeps no state of
 * its own, so a dialog stays on screen until the caller supplies a different state.
 */
package com.jalveno.app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalveno.app.R
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.ui.api.startup.permissions.entity.StartupPermissionsDialogState

@Composable
internal fun StartupPermissionsDialog(
    state: StartupPermissionsDialogState,
    onActivate: () -> Unit,
    onOpenSettings: () -> Unit,
    onLater: () -> Unit
) {
    // Each state maps to at most one AlertDialog.
    when (state) {
        // Draws nothing, which is how the caller hides the dialog.
        StartupPermissionsDialogState.None -> {}

        // Activate calls onActivate, while Later or closing the dialog calls onLater.
        StartupPermissionsDialogState.ShowEnableNotificationsPrompt -> {
            // rationale
            AlertDialog(
                title = stringResource(R.string.StartupPermissions_Notifications_Dialog_Rationale_Title),
                text = stringResource(R.string.StartupPermissions_Notifications_Dialog_Rationale_Text),
                positiveButtonText = stringResource(R.string.Action_Activate),
                negativeButtonText = stringResource(R.string.Action_Later),
                onPositiveButtonClick = onActivate,
                onNegativeOrCloseClick = onLater,
            )
        }
        // The positive button calls onOpenSettings instead of onActivate, so the caller can open
        // the app settings. Later and close still call onLater.
        StartupPermissionsDialogState.ShowNotificationsDisabledPrompt -> {
            // dialog to go to the app settings
            AlertDialog(
                title = stringResource(R.string.StartupPermissions_Notifications_Dialog_ActivateInSettings_Title),
                text = stringResource(R.string.StartupPermissions_Notifications_Dialog_ActivateInSettings_Text),
                positiveButtonText = stringResource(R.string.Action_Settings),
                negativeButtonText = stringResource(R.string.Action_Later),
                onPositiveButtonClick = onOpenSettings,
                onNegativeOrCloseClick = onLater
            )
        }
        else -> {}
    }

}
