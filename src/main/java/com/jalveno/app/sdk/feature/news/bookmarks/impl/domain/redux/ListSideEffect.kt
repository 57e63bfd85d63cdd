package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsError

internal sealed interface ListSideEffect : ReduxSideEffect {
    data object LoadFirstPage : ListSideEffect
    /** [page] is the size of the list loaded so far; the next page starts after it. */
    data class LoadMore(val page: Int) : ListSideEffect
    data object RefreshingEvent : ListSideEffect
    data object RefreshSuccessEvent : ListSideEffect
    data class RefreshErrorEvent(val error: NewsError) : ListSideEffect
    data object LoadingMoreEvent : ListSideEffect
    data object LoadMoreSuccessEvent : ListSideEffect
    data class LoadMoreErrorEvent(val error: NewsError) : ListSideEffect
}
