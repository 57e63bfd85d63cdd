/*
 * Download events: loading, success, or an error carrying HistoryDownloadError details.
 */
package com.jalveno.app.sdk.api.history.download.entity

sealed interface HistoryDownloadEvent {
    object Loading : HistoryDownloadEvent
    object Success : HistoryDownloadEvent
    data class Error(val cause: HistoryDownloadError) : HistoryDownloadEvent
}
