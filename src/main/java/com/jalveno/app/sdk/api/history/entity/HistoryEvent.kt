package com.jalveno.app.sdk.api.history.entity

/**
 * One-off list events: a refresh or a load-more starting, succeeding or failing.
 */
sealed interface HistoryEvent {
    object Refreshing : HistoryEvent
    object RefreshSuccess : HistoryEvent
    data class RefreshError(val error: HistoryError) : HistoryEvent
    object LoadingMore : HistoryEvent
    object LoadMoreSuccess : HistoryEvent
    data class LoadMoreError(val error: HistoryError) : HistoryEvent
}
