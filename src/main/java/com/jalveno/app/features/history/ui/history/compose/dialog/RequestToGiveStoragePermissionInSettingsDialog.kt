/*
 * Asks the user to grant storage permission in system settings, with all texts taken from string
 * resources.
 */
package com.jalveno.app.features.history.ui.history.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalveno.app.R
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog

@Composable
internal fun RequestToGiveStoragePermissionInSettingsDialog(
    onOpenSettings: () -> Unit,
    onLater: () -> Unit
) {
    // The primary Settings button runs onOpenSettings and the secondary Later button runs onLater;
    // navigation is left to the caller.
    AlertDialog(
        title = stringResource(R.string.HistoryDownload_Dialog_GivePermissionInSettings_Title),
        message = stringResource(R.string.HistoryDownload_Dialog_GivePermissionInSettings_Text),
        primaryText = stringResource(R.string.Action_Settings),
        secondaryText = stringResource(R.string.Action_Later),
        onPrimaryClick = onOpenSettings,
        onSecondaryClick = onLater
    )
}
