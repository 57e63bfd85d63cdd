/*
 * Exposes the feed state and one-off events as flows, together with the filter in use and the
 * provider policy. Callers drive loading and paging through the remaining methods.
 */
package com.jalveno.app.sdk.api.explore.news.main

import com.jalveno.app.sdk.api.explore.news.main.entity.NewProviderPolicy
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/**
 * The explore news feed: a paged list filtered by date range and providers.
 */
interface ExploreNewsFeature {
    val state: StateFlow<NewsState>
    val events: SharedFlow<NewsEvent>
    val currentFilter: NewsFilter
    val providerPolicy: NewProviderPolicy
    fun loadOrRefresh()
    fun reloadOrRefreshIfError()
    fun loadMore()
    fun reloadIfError()
    fun clearLoadingMoreError()
    fun isProvidersFeatureEnabled(): Boolean
    fun isProvidersLoading(): Boolean
    /**
     * Either date may be null. The providers map is keyed by Long and holds one Boolean per
     * provider.
     */
    fun setFilter(startDate: Date?, endDate: Date?, providersConfig: Map<Long, Boolean>)
}
