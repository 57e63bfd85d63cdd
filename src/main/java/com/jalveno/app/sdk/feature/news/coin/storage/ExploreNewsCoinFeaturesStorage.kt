/*
 * Caches one coin news feature per ticker, created lazily by the factory on first request. Later
 * requests return the same instance until removeFeature destroys it and drops the entry.
 */
package com.jalveno.app.sdk.feature.news.coin.storage

import com.jalveno.app.sdk.api.explore.news.coin.ExploreNewsCoinFeature

internal class ExploreNewsCoinFeaturesStorage(
    private val factory: (String) -> ExploreNewsCoinFeature
) {
    private val features: MutableMap<String, ExploreNewsCoinFeature> = mutableMapOf()

    fun getOrCreateFeature(ticker: String): ExploreNewsCoinFeature {
        var feature = features[ticker]
        if (feature == null) {
            feature = factory(ticker)
            features[ticker] = feature
        }
        return feature
    }

    fun removeFeature(ticker: String) {
        // An unknown ticker is a no-op. destroy runs before removal, so the entry is dropped only
        // after the feature has been torn down.
        features[ticker]?.run {
            destroy()

            features.remove(ticker)
        }
    }
}
