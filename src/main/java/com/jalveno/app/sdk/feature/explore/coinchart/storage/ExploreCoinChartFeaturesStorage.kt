/*
 * Caches one chart feature per ticker in insertion order. Each feature is built lazily by the
 * injected factory on the first getOrCreate and destroyed on remove, so a later getOrCreate for
 * that ticker builds a fresh one.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.storage

import com.jalveno.app.sdk.api.explore.coinchart.ExploreCoinChartFeature
import com.jalveno.app.sdk.api.explore.coinchart.storage.entity.CoinChartParams

class ExploreCoinChartFeaturesStorage(
    private val factory: (ticker: String, params: CoinChartParams) -> ExploreCoinChartFeature
) {
    /**
     * This is a plain LinkedHashMap with no locking.
     */
    private val features = linkedMapOf<String, ExploreCoinChartFeature>()

    /**
     * only first params used, if other exist - will be ignored!
     */
    fun getOrCreate(ticker: String, params: CoinChartParams): ExploreCoinChartFeature {
        return features.getOrPut(ticker) {
            factory(ticker, params)
        }
    }

    /**
     * An unknown ticker is a no-op. Otherwise destroy runs before the entry is dropped.
     */
    fun remove(ticker: String) {
        features[ticker]?.let { feature ->
            feature.destroy()
            features.remove(ticker)
        }
    }
}
