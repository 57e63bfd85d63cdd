/*
 * Models which dialog the history screen shows: no dialog, a prompt to grant storage permission in
 * settings, or an error.
 */
package com.jalveno.app.features.history.ui.history

import com.jalveno.app.base.resources.TextResource

sealed interface DownloadHistoryDialogState {
    object None : DownloadHistoryDialogState

    object RequestToGiveStoragePermissionInSettings : DownloadHistoryDialogState

    data class Error(
        val title: TextResource,
        val text: TextResource,
        val buttonText: TextResource,
    ) : DownloadHistoryDialogState
}
