/*
 * Actions for the history download store: start a download, then report success or a
 * HistoryDownloadError.
 */
package com.jalveno.app.sdk.feature.history.download.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadError

/**
 * History download redux actions.
 */
internal sealed class HistoryDownloadAction : ReduxAction {
    object Download : HistoryDownloadAction()
    /**
     * An object with no data, matching the payload-free DataLoadResult.Success.
     */
    object DataDidLoad : HistoryDownloadAction()
    data class DataLoadError(val error: HistoryDownloadError) : HistoryDownloadAction()
}
