/*
 * Shows one download-history dialog chosen by the state: none, a prompt to grant storage
 * permission in settings, or an error dialog, each wired to the matching caller callbacks.
 */
package com.jalveno.app.features.history.ui.history.compose.dialog

import androidx.compose.runtime.Composable
import com.jalveno.app.features.history.ui.history.DownloadHistoryDialogState

@Composable
internal fun DownloadHistoryDialog(
    state: DownloadHistoryDialogState,
    onOpenSettings: () -> Unit,
    onLater: () -> Unit,
    onErrorDismiss: () -> Unit
) {
    // The None branch emits nothing, so resetting the state hides any dialog that was shown.
    when (state) {
        is DownloadHistoryDialogState.None -> { }

        is DownloadHistoryDialogState.RequestToGiveStoragePermissionInSettings -> {
            RequestToGiveStoragePermissionInSettingsDialog(
                onOpenSettings = onOpenSettings,
                onLater = onLater,
            )
        }

        is DownloadHistoryDialogState.Error -> {
            DownloadHistoryErrorDialog(state, onErrorDismiss)
        }
    }
}
