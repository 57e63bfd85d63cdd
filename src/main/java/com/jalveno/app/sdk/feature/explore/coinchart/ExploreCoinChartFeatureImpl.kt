/*
 * Wraps the chart store for callers. The state and chart event flows pass straight through from
 * the store, and each call maps to one store action, except destroy, which cancels the store
 * instead of dispatching anything.
 */
package com.jalveno.app.sdk.feature.explore.coinchart

import com.jalveno.app.sdk.api.explore.coinchart.ExploreCoinChartFeature
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.feature.explore.coinchart.domain.redux.CoinChartAction
import com.jalveno.app.sdk.feature.explore.coinchart.domain.redux.CoinChartReduxStore
import javax.inject.Inject

internal class ExploreCoinChartFeatureImpl @Inject constructor(
    private val store: CoinChartReduxStore,
) : ExploreCoinChartFeature {

    override val state = store.state
    override val chartEvents = store.refreshEventsFlow

    override fun startAutoRefresh() {
        store.dispatch(CoinChartAction.LoadOrRefresh)
    }

    override fun stopAutoRefresh() {
        // Stopping dispatches ReloadOrRefreshIfError, so what happens on stop depends entirely on
        // how the store handles that action.
        store.dispatch(CoinChartAction.ReloadOrRefreshIfError)
    }

    override fun selectPeriod(period: Period) {
        store.dispatch(CoinChartAction.SetPeriod(period))
    }

    override fun destroy() {
        store.cancel()
    }

}
