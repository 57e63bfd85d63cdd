/*
 * Builds an ExploreCoinsFeature from a string id and CoinsParams.
 */
package com.jalveno.app.sdk.api.explore.coins.factory

import com.jalveno.app.sdk.api.explore.coins.ExploreCoinsFeature

interface ExploreCoinsFeatureFactory {
    fun create(id: String, params: CoinsParams): ExploreCoinsFeature
}
