/*
 * Exposes the coin news list by turning each call into a NewsCoinListAction dispatched to the
 * shared NewsCoinReduxStore, while state and events come straight from that store. Providers
 * readiness is read from the injected providers feature.
 */
package com.jalveno.app.sdk.feature.news.coin

import com.jalveno.app.sdk.api.explore.news.coin.ExploreNewsCoinFeature
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.feature.news.coin.domain.redux.NewsCoinListAction
import com.jalveno.app.sdk.feature.news.coin.domain.redux.NewsCoinReduxStore
import javax.inject.Inject

internal class ExploreNewsCoinFeatureImpl @Inject constructor(
    private val reduxStore: NewsCoinReduxStore,
    private val providersFeature: ExploreNewsProvidersFeature
) : ExploreNewsCoinFeature {
    // Both flows are taken from the store once, when the feature is created
    override val state = reduxStore.state

    override val events = reduxStore.eventFlow

    override fun loadOrRefresh() {
        reduxStore.dispatch(NewsCoinListAction.LoadOrRefresh)
    }

    override fun reloadOrRefreshIfError() {
        reduxStore.dispatch(NewsCoinListAction.ReloadOrRefreshIfError)
    }

    override fun loadMore() {
        reduxStore.dispatch(NewsCoinListAction.LoadMore)
    }

    /**
     * Unlike the other methods, this one cancels the store instead of dispatching an action.
     */
    override fun destroy() {
        reduxStore.cancel()
    }

    override fun clearLoadingMoreError() {
        reduxStore.dispatch(NewsCoinListAction.ClearLoadingMoreError)
    }

    override fun isProvidersReady(): Boolean {
        return providersFeature.isLoading
    }
}
