/*
 * Exposes the per-ticker chart feature registry through ExploreCoinChartFeatures. It forwards
 * every call unchanged to an injected ExploreCoinChartFeaturesStorage, which holds the cache and
 * tears features down.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.storage

import com.jalveno.app.sdk.api.explore.coinchart.ExploreCoinChartFeature
import com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures
import com.jalveno.app.sdk.api.explore.coinchart.storage.entity.CoinChartParams

import javax.inject.Inject

class ExploreCoinChartFeaturesImpl @Inject constructor(
    private val storage: ExploreCoinChartFeaturesStorage
) : ExploreCoinChartFeatures {

    /**
     * Params count only on the first call for a ticker. Later calls return the cached feature.
     */
    override fun getOrCreate(ticker: String, params: CoinChartParams): ExploreCoinChartFeature {
        return storage.getOrCreate(ticker, params)
    }

    override fun remove(ticker: String) {
        storage.remove(ticker)
    }
}
