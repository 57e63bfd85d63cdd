/*
 * Wraps one NewsListState as the whole view state of the news bookmarks.
 */
package com.jalveno.app.ui.feature.news.bookmarks.ui

import com.jalveno.app.compose.feature.explore.news.NewsListState

data class NewsBookmarksViewState(
    val listState: NewsListState,
)
