/*
 * Shows a two-button dialog asking the user to enable alert notifications. Its title, description
 * and both button labels come from string resources, and the confirm and dismiss callbacks are
 * passed unchanged to the kit's AlertDialog.
 */
package com.jalveno.app.ui.feature.alertslist.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog

@Composable
fun AlertsListNotificationsDialog(
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    AlertDialog(
        headline = stringResource(R.string.alerts_notifications_dialog_title),
        description = stringResource(R.string.alerts_notifications_dialog_description),
        confirmButtonText = stringResource(R.string.alerts_notifications_dialog_enable),
        dismissButtonText = stringResource(R.string.alerts_notifications_dialog_cancel),
        onConfirmClick = onConfirmClick,
        onDismissClick = onDismissClick
    )
}
