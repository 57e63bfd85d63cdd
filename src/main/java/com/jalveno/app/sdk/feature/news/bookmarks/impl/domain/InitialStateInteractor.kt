/*
 * Supplies the starting states for the bookmarks feature before anything has loaded. The ids state
 * is None with two empty lists, and the list state is None. The class holds no state of its own.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain

import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksListState
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.entity.NewsBookmarksIdsFullState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor() {

    fun getInitialIdsState(): NewsBookmarksIdsFullState {
        return NewsBookmarksIdsFullState(NewsBookmarkIdsState.None, emptyList(), emptyList())
    }

    fun getInitialListState(): NewsBookmarksListState {
        return NewsBookmarksListState.None
    }

}
