/*
 * Caches one history feature per key, built by the injected factory the first time that key is
 * requested.
 */
package com.jalveno.app.sdk.feature.history.storage

import com.jalveno.app.sdk.api.history.HistoryFeature
import com.jalveno.app.sdk.api.history.storage.HistoryParams

internal class HistoryFeatureStorage(
    private val factory: (String, HistoryParams) -> HistoryFeature
) {

    private val features = mutableMapOf<String, HistoryFeature>()

    fun getAll(): List<HistoryFeature> = features.values.toList()

    /**
     * Params only matter on a key's first call; later calls return the cached instance and ignore
     * them.
     */
    fun getOrCreate(key: String, params: HistoryParams): HistoryFeature =
        features.getOrPut(key) { factory.invoke(key, params) }
}
