/*
 * Exposes the public history-features interface by passing each call to the injected storage, so
 * features come from its per-key cache.
 */
package com.jalveno.app.sdk.feature.history.storage

import com.jalveno.app.sdk.api.history.HistoryFeature
import com.jalveno.app.sdk.api.history.storage.HistoryFeatures
import com.jalveno.app.sdk.api.history.storage.HistoryParams

import javax.inject.Inject

internal class HistoryFeaturesImpl @Inject constructor(
    private val storage: HistoryFeatureStorage
) : HistoryFeatures {

    override fun getFeature(key: String, params: HistoryParams):  HistoryFeature =
        storage.getOrCreate(key, params)

    /**
     * This is a snapshot list, so features created after this call are not in it.
     */
    override fun getAll(): List<HistoryFeature> =
        storage.getAll()
}
