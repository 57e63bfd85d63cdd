/*
 * Implements the main news feature as a thin facade over the news redux store. Each command
 * dispatches one list or filter action and returns at once, with no local state or checks. Results
 * come back only through the store's state and event flows. setFilter builds a new NewsFilter from
 * its arguments and dispatches it as a Set action. The two provider queries read the providers
 * feature directly.
 */
package com.jalveno.app.sdk.feature.news.main

import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.explore.news.main.entity.NewProviderPolicy
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsFiltersAction
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListAction
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsReduxStore
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date
import javax.inject.Inject

internal class ExploreNewsFeatureImpl @Inject constructor(
    private val reduxStore: NewsReduxStore,
    private val providersFeature: ExploreNewsProvidersFeature
) : ExploreNewsFeature {

    /**
     * These are read from the store once, at construction. Later reads go to the same store
     * objects. The current filter is read from the store's state on each read.
     */
    override val state: StateFlow<NewsState> = reduxStore.state
    override val events: SharedFlow<NewsEvent> = reduxStore.events
    override val currentFilter: NewsFilter get() = reduxStore.state.value.filter
    override val providerPolicy: NewProviderPolicy = reduxStore.providerPolicy

    override fun loadOrRefresh() {
        // The store's reducer decides whether this has any effect; no result is returned here.
        reduxStore.dispatch(NewsListAction.LoadOrRefresh)
    }

    override fun reloadOrRefreshIfError() {
        reduxStore.dispatch(NewsListAction.ReloadOrRefreshIfError)
    }

    override fun loadMore() {
        reduxStore.dispatch(NewsListAction.LoadMore)
    }

    override fun reloadIfError() {
        // This dispatches a different action from reloadOrRefreshIfError above, so the two are not
        // interchangeable.
        reduxStore.dispatch(NewsListAction.ReloadIfError)
    }

    override fun clearLoadingMoreError() {
        reduxStore.dispatch(NewsListAction.ClearLoadingMoreError)
    }

    override fun isProvidersFeatureEnabled(): Boolean {
        return providersFeature.isLoading
    }

    override fun isProvidersLoading(): Boolean {
        // Reads the providers feature's isLoading on each call, so the value is current rather
        // than cached.
        return providersFeature.isLoading
    }

    override fun setFilter(
        startDate: Date?,
        endDate: Date?,
        providersConfig: Map<Long, Boolean>
    ) {
        // Each call replaces the filter with a new one built from all three arguments. Null dates
        // are passed through unchanged, and the providers map is used as given.
        reduxStore.dispatch(
            NewsFiltersAction.Set(
                NewsFilter(
                    startDate,
                    endDate,
                    providersConfig
                )
            )
        )
    }
}
