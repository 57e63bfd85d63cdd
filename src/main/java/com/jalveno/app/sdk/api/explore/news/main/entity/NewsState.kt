/*
 * Combines the news filter with its content state and reads loaded data out of that state.
 */
package com.jalveno.app.sdk.api.explore.news.main.entity

data class NewsState(
    val filter: NewsFilter,
    val content: NewsDataState,
)

/**
 * Data cases keep their content during refresh, load-more and their errors, while None and all
 * Empty cases yield null.
 */
val NewsDataState.dataOrNull: NewsData?
    get() = when (this) {
        NewsDataState.None,
        NewsDataState.Empty,
        NewsDataState.EmptyAndLoading,
        is NewsDataState.EmptyAndError -> null
        is NewsDataState.Data -> content
        is NewsDataState.DataAndRefreshing -> content
        is NewsDataState.DataAndRefreshError -> content
        is NewsDataState.DataAndLoadingMore -> content
        is NewsDataState.DataAndLoadMoreError -> content
    }
