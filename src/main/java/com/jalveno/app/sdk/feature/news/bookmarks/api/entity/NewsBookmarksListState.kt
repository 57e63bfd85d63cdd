/*
 * Models the bookmarked news list as a redux state whose variants pair either no data or a loaded
 * NewsData with an idle, loading, refresh, load-more or error status.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.api.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface NewsBookmarksListState : ReduxState {

    object None : NewsBookmarksListState

    object Empty : NewsBookmarksListState

    data class EmptyAndError(
        val cause: NewsError,
    ) : NewsBookmarksListState

    object EmptyAndLoading : NewsBookmarksListState

    data class Data(
        val data: NewsData,
    ) : NewsBookmarksListState

    data class DataAndRefreshing(
        val data: NewsData,
    ) : NewsBookmarksListState

    /**
     * Keeps the already loaded data alongside the refresh failure instead of dropping it.
     */
    data class DataAndRefreshError(
        val data: NewsData,
        val cause: NewsError,
    ) : NewsBookmarksListState

    data class DataAndLoadingMore(
        val data: NewsData,
    ) : NewsBookmarksListState

    data class DataAndLoadMoreError(
        val data: NewsData,
        val cause: NewsError,
    ) : NewsBookmarksListState
}
