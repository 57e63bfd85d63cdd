/*
 * Exposes the per-ticker coin news features through the public interface by delegating to the
 * storage. A lookup returns the cached feature or creates one, and remove destroys the feature and
 * forgets it.
 */
package com.jalveno.app.sdk.feature.news.coin.storage

import com.jalveno.app.sdk.api.explore.news.coin.ExploreNewsCoinFeature
import com.jalveno.app.sdk.api.explore.news.coin.storage.ExploreNewsCoinFeatures
import javax.inject.Inject

internal class ExploreNewsCoinFeaturesImpl @Inject constructor(
    private val storage: ExploreNewsCoinFeaturesStorage
) : ExploreNewsCoinFeatures {

    override fun getFeatureByTicker(ticker: String): ExploreNewsCoinFeature =
        storage.getOrCreateFeature(ticker)

    override fun remove(ticker: String) {
        storage.removeFeature(ticker)
    }
}
