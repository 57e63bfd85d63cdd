/*
 * Side effects of the bookmarked-ids store in two groups. Load, Add and Delete are the requests to
 * carry out, and the rest are events that mirror NewsBookmarksEvent.IdsList.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsError

internal sealed interface IdsSideEffect : ReduxSideEffect {
    /**
     * Requests that start work; the later members report its progress.
     */
    data object Load : IdsSideEffect
    data class Add(val news: News) : IdsSideEffect
    data class Delete(val id: Long) : IdsSideEffect
    data object LoadingEvent : IdsSideEffect
    data object LoadSuccessEvent : IdsSideEffect
    data class LoadErrorEvent(val error: NewsError) : IdsSideEffect
    data object RefreshingEvent : IdsSideEffect
    data object RefreshSuccessEvent : IdsSideEffect
    data class RefreshErrorEvent(val error: NewsError) : IdsSideEffect
    /**
     * AddingEvent still holds the whole News, while AdditionSuccess and AdditionError hold only
     * its id, as the public events do.
     */
    data class AddingEvent(val news: News) : IdsSideEffect
    data class AdditionSuccess(val id: Long) : IdsSideEffect
    data class AdditionError(val id: Long, val error: NewsError) : IdsSideEffect
    data class DeletingEvent(val id: Long) : IdsSideEffect
    data class DeletionSuccess(val id: Long) : IdsSideEffect
    data class DeletionError(val id: Long, val error: NewsError) : IdsSideEffect
}
