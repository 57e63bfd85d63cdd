/*
 * The download result has no payload on success, only a HistoryDownloadError on failure.
 */
package com.jalveno.app.sdk.feature.history.download.domain

import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadError

/**
 * Outcome of one history download.
 */
internal sealed interface DataLoadResult {
    object Success : DataLoadResult
    data class Error(val error: HistoryDownloadError) : DataLoadResult
}
