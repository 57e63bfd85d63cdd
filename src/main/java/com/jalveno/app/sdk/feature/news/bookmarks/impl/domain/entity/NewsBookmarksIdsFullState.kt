/*
 * Immutable Redux state that pairs a NewsBookmarkIdsState with a list of News items and a list of
 * Long ids carried alongside it.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.entity

import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState

internal data class NewsBookmarksIdsFullState(
    val idsState: NewsBookmarkIdsState,
    val pendingAdditionNews: List<News>,
    val pendingDeletionIds: List<Long>,
) : ReduxState
