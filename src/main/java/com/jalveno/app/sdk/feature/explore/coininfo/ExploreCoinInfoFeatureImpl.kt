/*
 * Adapts a CoinInfoReduxStore to the public ExploreCoinInfoFeature. State and refresh events are
 * the store's own streams, refresh and stop each dispatch one store action, and destroy cancels
 * the store.
 */
package com.jalveno.app.sdk.feature.explore.coininfo

import com.jalveno.app.sdk.api.explore.coininfo.ExploreCoinInfoFeature
import com.jalveno.app.sdk.feature.explore.coininfo.domain.redux.CoinInfoAction
import com.jalveno.app.sdk.feature.explore.coininfo.domain.redux.CoinInfoReduxStore

import javax.inject.Inject

internal class ExploreCoinInfoFeatureImpl @Inject constructor(
    private val store: CoinInfoReduxStore
) : ExploreCoinInfoFeature {

    /**
     * Both streams are read once at construction, so callers observe the store's flows directly.
     */
    override val state = store.state
    override val refreshEvents = store.refreshEvents

    override fun refresh() {
        store.dispatch(CoinInfoAction.LoadOrRefresh)
    }

    override fun stop() {
        store.dispatch(CoinInfoAction.ReloadOrRefreshIfError)
    }

    override fun destroy() {
        store.cancel()
    }
}
