package com.jalveno.app.widget.news.coin.ui

import com.jalveno.app.compose.feature.explore.news.NewsListState

/**
 * The coin's news list.
 */
data class NewsCoinViewState(
    val listState: NewsListState,
)
