package com.jalveno.app.ui.feature.explore.news.ui

import com.jalveno.app.compose.feature.explore.news.NewsListState

/**
 * filtersState chooses between a filter button and a spacer below the list; bookmarks are for a signed-in user.
 */
internal data class NewsViewState(val isAuthorized: Boolean, val listState: NewsListState, val filtersState: FiltersState)
