package com.jalveno.app.sdk.api.history.entity

/**
 * Pairs the active filter with its content; the helpers in HistoryStateKt read content.
 */
data class HistoryState(
    val filter: HistoryFilter,
    val content: HistoryDataState,
)
