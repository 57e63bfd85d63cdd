/*
 * Declares a per-ticker store of coin chart features that are fetched with chart parameters and
 * removed by ticker.
 */
package com.jalveno.app.sdk.api.explore.coinchart.storage

import com.jalveno.app.sdk.api.explore.coinchart.ExploreCoinChartFeature
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.api.explore.coinchart.storage.entity.CoinChartParams

interface ExploreCoinChartFeatures {
    /**
     * Without explicit params, the chart uses CoinChartParams(Period.Day).
     */
    fun getOrCreate(ticker: String, params: CoinChartParams = CoinChartParams(Period.Day)): ExploreCoinChartFeature
    fun remove(ticker: String)
}
