/*
 * Caches features by id and builds each one lazily through the supplied factory on its first
 * request. The params are used only for that first creation; later calls with the same id return
 * the cached feature and ignore any new params.
 */
package com.jalveno.app.sdk.feature.explore.coins.factory

import com.jalveno.app.sdk.api.explore.coins.ExploreCoinsFeature
import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams

private typealias Factory =
            (id: String, params: CoinsParams) -> ExploreCoinsFeature

internal class ExploreCoinsFeatureStorage(
    private val factory: Factory
) {
    private val features = LinkedHashMap<String, ExploreCoinsFeature>()

    fun getOrCreate(id: String, params: CoinsParams): ExploreCoinsFeature {
        return features[id] ?: run {
            factory(id, params).also {
                features[id] = it
            }
        }
    }
}
