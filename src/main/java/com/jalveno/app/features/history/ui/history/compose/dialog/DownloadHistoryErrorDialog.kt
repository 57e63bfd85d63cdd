/*
 * Shows a download-history error as an alert, with its title, body and button label taken from the
 * state's resources.
 */
package com.jalveno.app.features.history.ui.history.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialogContent
import com.jalveno.app.features.history.ui.history.DownloadHistoryDialogState

@Composable
internal fun DownloadHistoryErrorDialog(
    error: DownloadHistoryDialogState.Error,
    onDismiss: () -> Unit
) {
    // Both click callbacks get onDismiss, even though no secondary label is passed.
    AlertDialogContent(
        title = { Text(asString(error.title)) },
        content = { Text(asString(error.text)) },
        primaryText = asString(error.buttonText),
        secondaryText = null,
        onPrimaryClick = onDismiss,
        onSecondaryClick = onDismiss
    )
}
