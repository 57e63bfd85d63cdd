/*
 * The side effects fall into two groups: loads for the history list to start, and one-shot events
 * for refresh and load-more progress.
 */
package com.jalveno.app.sdk.feature.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.history.entity.HistoryError
import com.jalveno.app.sdk.api.history.entity.HistoryFilter

/**
 * History list side effects: loads to start and events to report.
 */
internal sealed class HistoryListSideEffect : ReduxSideEffect {
    /**
     * These three are load requests; the rest are events named with an Event suffix.
     */
    object LoadOrRefresh : HistoryListSideEffect()
    data class ReloadWithFilters(val filter: HistoryFilter) : HistoryListSideEffect()
    object LoadMore : HistoryListSideEffect()
    /**
     * Refresh events cover starting, success and failure; the LoadingMore events below do the same
     * for paging.
     */
    object RefreshingEvent : HistoryListSideEffect()
    object RefreshSuccessEvent : HistoryListSideEffect()
    data class RefreshErrorEvent(val error: HistoryError) : HistoryListSideEffect()
    object LoadingMoreEvent : HistoryListSideEffect()
    object LoadMoreSuccessEvent : HistoryListSideEffect()
    data class LoadMoreErrorEvent(val error: HistoryError) : HistoryListSideEffect()
}
