/*
 * Produces the first CoinChartState for a chart, which seeds CoinChartStateEventBus.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain

import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartDataState
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import com.jalveno.app.sdk.api.explore.coinchart.storage.entity.CoinChartParams
import javax.inject.Inject

class InitialStateInteractor @Inject constructor(
    private val params: CoinChartParams,
) {

    /**
     * Starts with the period from the injected params and no data loaded yet (None).
     */
    fun buildInitialState() = CoinChartState(
        period = params.period,
        dataState = CoinChartDataState.None,
    )

}
