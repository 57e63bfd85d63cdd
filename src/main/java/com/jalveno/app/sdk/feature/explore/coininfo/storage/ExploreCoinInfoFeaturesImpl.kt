/*
 * Exposes coin info features by ticker through the storage below: a lookup returns the cached
 * instance or creates one, and removal destroys it and drops it.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.storage

import com.jalveno.app.sdk.api.explore.coininfo.ExploreCoinInfoFeature
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import javax.inject.Inject

internal class ExploreCoinInfoFeaturesImpl @Inject constructor(
    private val storage: ExploreCoinInfoFeaturesStorage
) : ExploreCoinInfoFeatures {

    override fun getByTicker(ticker: String): ExploreCoinInfoFeature {
        return storage.getFeature(ticker)
    }

    override fun remove(ticker: String) {
        storage.releaseFeature(ticker)
    }
}
