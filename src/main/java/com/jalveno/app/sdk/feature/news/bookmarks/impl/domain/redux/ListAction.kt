/*
 * Actions for the bookmarked-news list store: load, reload, paging, the load outcome, and direct
 * add, delete and empty-state changes to the list.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsData
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsError

internal sealed interface ListAction : ReduxAction {
    data object LoadOrRefresh : ListAction
    data object ReloadIfError : ListAction
    data object ReloadOrRefreshIfError : ListAction
    data object LoadMore : ListAction
    /**
     * Clears a failed load-more without loading again.
     */
    data object ClearLoadingMoreError : ListAction
    data class DataDidLoad(val data: NewsData) : ListAction
    data class DataLoadError(val error: NewsError) : ListAction
    /**
     * Add takes the whole News and Delete only its id, matching IdsAction.
     */
    data class Add(val news: News) : ListAction
    data class Delete(val id: Long) : ListAction
    data object SetEmptyState : ListAction
}
