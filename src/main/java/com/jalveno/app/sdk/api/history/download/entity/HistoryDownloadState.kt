/*
 * Download status as a ReduxState: None, Loading, Success or Error, matching the download events
 * plus None.
 */
package com.jalveno.app.sdk.api.history.download.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface HistoryDownloadState : ReduxState {
    object None : HistoryDownloadState
    object Loading : HistoryDownloadState
    object Success : HistoryDownloadState
    data class Error(val cause: HistoryDownloadError) : HistoryDownloadState
}
