/*
 * Lists the row kinds a news list holds: auth, loading-more, a news entry, or a period title.
 */
package com.jalveno.app.compose.feature.explore.news

sealed interface NewsListItem {
    object AuthItem : NewsListItem
    object LoadingMoreItem : NewsListItem
    data class NewsItem(val state: NewsItemState) : NewsListItem
    data class PeriodTitleItem(val key: String, val textId: Int) : NewsListItem
}
