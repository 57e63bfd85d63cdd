/*
 * Caches one coin info feature per ticker. Each feature is built lazily through the injected
 * factory and destroyed on release.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.storage

import com.jalveno.app.sdk.api.explore.coininfo.ExploreCoinInfoFeature

internal class ExploreCoinInfoFeaturesStorage(
    private val factory: (String) -> ExploreCoinInfoFeature
) {

    /**
     * An entry exists from the first getFeature call for a ticker until releaseFeature is called
     * for it.
     */
    private val featuresByTicker = mutableMapOf<String, ExploreCoinInfoFeature>()

    fun getFeature(ticker: String): ExploreCoinInfoFeature {
        val feature = featuresByTicker[ticker]

        return if (feature != null) {
            feature
        } else {
            // Only a miss calls the factory. Repeated lookups for the same ticker share one
            // instance until it is released.
            val newFeature = factory(ticker)
            featuresByTicker[ticker] = newFeature
            newFeature
        }
    }

    fun releaseFeature(ticker: String) {
        val feature = featuresByTicker[ticker]

        // Releasing an unknown ticker does nothing. After a release, the next getFeature builds a
        // fresh instance.
        feature?.let {
            feature.destroy()
            featuresByTicker.remove(ticker)
        }
    }
}
