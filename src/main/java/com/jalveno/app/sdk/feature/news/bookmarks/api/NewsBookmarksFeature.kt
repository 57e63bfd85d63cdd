package com.jalveno.app.sdk.feature.news.bookmarks.api

import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksEvent
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksListState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user's bookmarked news: the ids (to mark news anywhere as bookmarked) and the
 * bookmarked news list itself (the bookmarks screen).
 */
interface NewsBookmarksFeature {
    val listState: StateFlow<NewsBookmarksListState>
    val idsState: StateFlow<NewsBookmarkIdsState>

    /** Every event, of the list and of the ids. */
    val listEvents: SharedFlow<NewsBookmarksEvent>
    val idsEvents: SharedFlow<NewsBookmarksEvent.IdsList>

    // Ids
    /** Loads the ids, or refreshes them when loaded. */
    fun refresh()
    /** Loads the ids again if their last load failed. */
    fun reload()
    /** Back to no ids, so the next refresh loads them anew. */
    fun reset()
    fun addBookmark(news: News)
    fun removeBookmark(id: Long)

    // List
    fun loadOrRefreshList()
    fun reloadOrRefreshListIfError()
    fun loadMoreList()
    fun reloadListIfError()
}
