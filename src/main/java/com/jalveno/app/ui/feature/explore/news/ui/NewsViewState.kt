package com.jalveno.app.ui.feature.explore.news.ui

import com.jalveno.app.compose.feature.explore.news.NewsListState

/**
 * filtersState chooses between a filter button and a spacer below the list.
 */
data class NewsViewState(val showBookmarksIcon: Boolean, val listState: NewsListState, val filtersState: FiltersState)
