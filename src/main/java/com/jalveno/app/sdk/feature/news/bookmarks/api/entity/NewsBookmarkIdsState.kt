package com.jalveno.app.sdk.feature.news.bookmarks.api.entity

sealed interface NewsBookmarkIdsState {
    object None : NewsBookmarkIdsState

    /**
     * Used before any ids exist; a reload that already has ids uses DataAndRefreshing.
     */
    object EmptyAndLoading : NewsBookmarkIdsState

    data class Data(
        val ids: List<Long>,
    ) : NewsBookmarkIdsState

    data class DataAndRefreshing(
        val ids: List<Long>,
    ) : NewsBookmarkIdsState

    data class EmptyAndError(
        val cause: NewsError,
    ) : NewsBookmarkIdsState

    /**
     * Keeps the ids alongside the error so they can still be used.
     */
    data class DataAndError(
        val ids: List<Long>,
        val cause: NewsError,
    ) : NewsBookmarkIdsState
}
