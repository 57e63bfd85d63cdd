/*
 * Shows an alert dialog that asks the user to grant a permission from the system settings. It
 * keeps no state, so the caller decides when to show it. The primary button runs onConfirmRequest
 * and the shared dismiss label runs onDismissRequest.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.ui.feature.notificationcenter.R

@Composable
fun RequestPermissionInSettingsDialog(
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        title = stringResource(R.string.request_permission_in_settings_title),
        message = stringResource(R.string.request_permission_in_settings_text),
        primaryText = stringResource(R.string.request_permission_in_settings_confirm),
        secondaryText = stringResource(R.string.dialog_dismiss),
        onPrimaryClick = onConfirmRequest,
        onSecondaryClick = onDismissRequest,
    )
}
