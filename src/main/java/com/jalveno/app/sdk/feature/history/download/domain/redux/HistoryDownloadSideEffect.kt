package com.jalveno.app.sdk.feature.history.download.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadError

/**
 * History download side effects: the download to start and the events to report.
 */
internal sealed class HistoryDownloadSideEffect : ReduxSideEffect {
    object Download : HistoryDownloadSideEffect()
    object LoadingEvent : HistoryDownloadSideEffect()
    object SuccessEvent : HistoryDownloadSideEffect()
    data class ErrorEvent(val error: HistoryDownloadError) : HistoryDownloadSideEffect()
}
