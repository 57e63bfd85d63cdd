package com.jalveno.app.sdk.api.explore.coinchart

import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartRefreshEvent
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 *
 *  Feature dedicated for building coin chart.
 *
 */
interface ExploreCoinChartFeature {

    fun startAutoRefresh()
    fun stopAutoRefresh()

    /**
     * A period change can appear in state as DataAndRefreshing, which keeps the current points
     * alongside requestedPeriod while data for that period is requested.
     */
    fun selectPeriod(period: Period)

    fun destroy()

    /**
     *
     *  Chart state including state of data as well as requested data period.
     *
     */
    val state: StateFlow<CoinChartState>

    /**
     *
     *  Stream of chart events.
     *
     */
    val chartEvents: SharedFlow<CoinChartRefreshEvent>
}
