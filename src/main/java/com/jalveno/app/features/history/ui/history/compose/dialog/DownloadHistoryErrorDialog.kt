package com.jalveno.app.features.history.ui.history.compose.dialog

import androidx.compose.runtime.Composable
import com.jalveno.app.base.resources.asComposeString
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.features.history.ui.history.DownloadHistoryDialogState

@Composable
internal fun DownloadHistoryErrorDialog(
    error: DownloadHistoryDialogState.Error,
    onDismiss: () -> Unit
) {
    // No dismiss button is shown, but both callbacks go to onDismiss, so every close path reports
    // the same event.
    AlertDialog(
        title = error.title.asComposeString(),
        text = error.message.asComposeString(),
        confirmButtonText = error.buttonText.asComposeString(),
        dismissButtonText = null,
        onConfirmButtonClick = onDismiss,
        onDismissButtonClick = onDismiss
    )
}
