package com.jalveno.app.sdk.feature.explore.coins.fcatory

import com.jalveno.app.sdk.api.explore.coins.ExploreCoinsFeature
import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams

/**
 * Хранилище объектов [ExploreCoinsFeature] по id
 *
 * Использование:
 * - используется в реализации [obtainFeature] фабрики фичи [ExploreCoinsFeatureFactory]
 */
class ExploreCoinsFeatureStorage(
    /**
     * Фабрика фичи по id и параметрам
     */
    private val factory: (String, CoinsParams) -> ExploreCoinsFeature
) {
    // хранилище объектов
    private val featuresById = mutableMapOf<String, ExploreCoinsFeature>()

    /**
     * Получить фичу по id, создав её, если нет
     */
    fun getOrCreateFeature(id: String, params: CoinsParams): ExploreCoinsFeature {
        // If the id already exists, params are ignored, so a later call with other params returns
        // the earlier feature.
        return featuresById.getOrPut(id) {
            factory(id, params)
        }
    }

    /**
     * Зарелизить фичу
     */
    fun releaseFeature(id: String) {
        // An unknown or already released id returns without calling release.
        val feature = featuresById[id] ?: return

        // release() runs before removal, so if it throws, the entry stays in the map.
        feature.release()
        featuresById.remove(id)
    }
}
