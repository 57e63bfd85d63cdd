/*
 * Exposes the coin news state as a StateFlow and one-off load events as a SharedFlow. Callers
 * drive loading, reloading, paging and error clearing through the other methods.
 */
package com.jalveno.app.sdk.api.explore.news.coin

import com.jalveno.app.sdk.api.explore.news.coin.entity.NewsCoinEvent
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * News about one coin, a paged list per ticker.
 */
interface ExploreNewsCoinFeature {
    val state: StateFlow<NewsDataState>
    val events: SharedFlow<NewsCoinEvent>
    fun loadOrRefresh()
    fun reloadOrRefreshIfError()
    fun loadMore()
    fun destroy()
    fun clearLoadingMoreError()
    fun isProvidersReady(): Boolean
}
