/*
 * Tracks the bookmarked news ids as a sealed set of states, each combining whether ids are held
 * with a loading, refreshing or error status. Two extensions flatten a state into just its ids or
 * a busy flag, and their exhaustive `when` forces both to be updated if a state is added.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.api.entity

sealed interface NewsBookmarkIdsState {
    object None : NewsBookmarkIdsState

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

    data class DataAndError(
        val ids: List<Long>,
        val cause: NewsError,
    ) : NewsBookmarkIdsState
}

/**
 * Null means no id list is held, which differs from an empty list inside Data.
 */
val NewsBookmarkIdsState.ids: List<Long>?
    get() = when (this) {
        NewsBookmarkIdsState.None -> null
        NewsBookmarkIdsState.EmptyAndLoading -> null
        is NewsBookmarkIdsState.Data -> ids
        is NewsBookmarkIdsState.DataAndRefreshing -> ids
        is NewsBookmarkIdsState.EmptyAndError -> null
        is NewsBookmarkIdsState.DataAndError -> ids
    }

/**
 * True only for EmptyAndLoading and DataAndRefreshing, so both error states read as idle.
 */
val NewsBookmarkIdsState.isLoadingOrRefreshing: Boolean
    get() = when (this) {
        NewsBookmarkIdsState.None -> false
        is NewsBookmarkIdsState.EmptyAndError -> false
        is NewsBookmarkIdsState.Data -> false
        is NewsBookmarkIdsState.DataAndError -> false
        NewsBookmarkIdsState.EmptyAndLoading -> true
        is NewsBookmarkIdsState.DataAndRefreshing -> true
    }
