/*
 * Redux state of a paged news list. None and Empty are separate states. With content, refresh and
 * load-more each have a running variant and a failed variant, and the failed variant keeps the
 * content beside the error.
 */
package com.jalveno.app.sdk.api.explore.news.main.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface NewsDataState : ReduxState {
    object None : NewsDataState
    object Empty : NewsDataState
    object EmptyAndLoading : NewsDataState
    data class EmptyAndError(val error: NewsError) : NewsDataState
    data class Data(val content: NewsData) : NewsDataState
    data class DataAndRefreshing(val content: NewsData) : NewsDataState
    data class DataAndRefreshError(val content: NewsData, val error: NewsError) : NewsDataState
    data class DataAndLoadingMore(val content: NewsData) : NewsDataState
    data class DataAndLoadMoreError(val content: NewsData, val error: NewsError) : NewsDataState
}
