/*
 * Implements ExploreCoinsFeatureFactory by delegating to ExploreCoinsFeatureStorage. Repeated
 * create calls with the same id therefore return the same cached feature instead of building a new
 * one.
 */
package com.jalveno.app.sdk.feature.explore.coins.factory

import com.jalveno.app.sdk.api.explore.coins.ExploreCoinsFeature
import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams
import com.jalveno.app.sdk.api.explore.coins.factory.ExploreCoinsFeatureFactory
import javax.inject.Inject

internal class ExploreCoinsFeatureFactoryImpl @Inject constructor(
    private val storage: ExploreCoinsFeatureStorage
) : ExploreCoinsFeatureFactory {
    override fun create(id: String, params: CoinsParams): ExploreCoinsFeature {
        return storage.getOrCreate(id, params)
    }
}
