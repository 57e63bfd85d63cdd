/*
 * Turns the ticker's chart feature state into a display state. Each emitted CoinChartState has its
 * points thinned to a per-period limit and then copied into fresh lists, mapped on the main
 * dispatcher in the environment scope. Period selection and refresh go straight to the same
 * feature, so their effects reach the UI only through state.
 */
package com.jalveno.app.widget.coinchart.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.coinchart.ExploreCoinChartFeature
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures
import com.jalveno.app.widget.coinchart.CoinChartWidgetParams
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides the coin chart state of the widget's coin with its points reduced for display.
 */
internal class CoinChartInteractor @Inject constructor(
    chartFeatures: ExploreCoinChartFeatures,
    params: CoinChartWidgetParams,
    envCoroutineScope: EnvCoroutineScope,
    dispatchers: Dispatchers,
) {

    /**
     * The feature is obtained by the widget's ticker, so the same params give the same chart
     * source.
     */
    private val feature: ExploreCoinChartFeature = chartFeatures.getOrCreate(params.ticker)

    val state: StateFlow<CoinChartState> = feature.state.mapStateFlow(
        coroutineScope = envCoroutineScope,
        context = dispatchers.mainDispatcher(),
        transform = ::toDisplayState
    )

    fun refresh() {
        // Delegates to the feature's auto refresh rather than to a one-shot reload.
        feature.startAutoRefresh()
    }

    fun selectPeriod(period: Period) {
        feature.selectPeriod(period)
    }

    private fun toDisplayState(state: CoinChartState): CoinChartState {
        // Sampling comes first, so copyPoints only copies the reduced list. For example,
        // Period.Day with 145 points gives step ceil(145 / 72) = 3 and keeps indices 0, 3, …, 144,
        // which is 49 points.
        return state.limitChartPoints(::pointLimit).copyPoints()
    }

    /**
     * The when has no else branch, so each Period value must be given its own maximum point count
     * here.
     */
    private fun pointLimit(period: Period): Int {
        return when (period) {
            Period.Hour -> 61
            Period.Day -> 73
            Period.Week -> 57
            Period.Month -> 61
            Period.Year -> 74
        }
    }
}
