/*
 * One-off events for coin news. Refresh and load-more each have a start, a success, and an error
 * carrying its NewsError.
 */
package com.jalveno.app.sdk.api.explore.news.coin.entity

import com.jalveno.app.sdk.api.explore.news.main.entity.NewsError

sealed interface NewsCoinEvent {
    object Refreshing : NewsCoinEvent
    object RefreshSuccess : NewsCoinEvent
    data class RefreshError(val cause: NewsError) : NewsCoinEvent
    object LoadingMore : NewsCoinEvent
    object LoadMoreSuccess : NewsCoinEvent
    data class LoadMoreError(val cause: NewsError) : NewsCoinEvent
}
