/*
 * Serves coins features by id through the injected storage, so callers that pass the same id share
 * one instance until releaseFeature drops it.
 */
package com.jalveno.app.sdk.feature.explore.coins.fcatory

import com.jalveno.app.sdk.api.explore.coins.ExploreCoinsFeature
import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams
import com.jalveno.app.sdk.api.explore.coins.factory.ExploreCoinsFeatureFactory
import javax.inject.Inject

class ExploreCoinsFeatureFactoryImpl @Inject constructor(
    private val storage: ExploreCoinsFeatureStorage
) :
    ExploreCoinsFeatureFactory {

    //
    // ExploreCoinsFeatureFactory
    //

    override fun obtainFeature(id: String, params: CoinsParams): ExploreCoinsFeature {
        // Params take effect only when the id is new; a stored feature is returned as is.
        return storage.getOrCreateFeature(
            id,
            params
        )
    }

    override fun releaseFeature(id: String) {
        storage.releaseFeature(id)
    }
}
