/*
 * Actions for the bookmarked-ids store: loading, adding a News and deleting an id, each with its
 * success and error outcome, plus a return to the initial state.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsError

internal sealed interface IdsAction : ReduxAction {
    data object LoadOrRefresh : IdsAction
    data object LoadOrRefreshIfError : IdsAction
    data class DataDidLoad(val ids: List<Long>) : IdsAction
    data class DataLoadError(val error: NewsError) : IdsAction
    /**
     * Adding takes the whole News while deleting takes only its id.
     */
    data class Add(val news: News) : IdsAction
    data class AdditionSuccess(val news: News) : IdsAction
    /**
     * The failure carries only the id, while Add and AdditionSuccess carry the whole News.
     */
    data class AdditionError(val id: Long, val error: NewsError) : IdsAction
    data class Delete(val id: Long) : IdsAction
    data class DeletionSuccess(val id: Long) : IdsAction
    data class DeletionError(val id: Long, val error: NewsError) : IdsAction
    data object RestoreInitialState : IdsAction
}
