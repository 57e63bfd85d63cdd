/*
 * Lazily builds and caches one AlertInfoFeature per id with the injected factory.
 */
package com.jalveno.app.sdk.feature.alertinfo.storage

import com.jalveno.app.sdk.api.alerts.alertinfo.AlertInfoFeature

internal class AlertInfoFeaturesStorage(
    private val factory: (id: String) -> AlertInfoFeature
) {
    private val cache = mutableMapOf<String, AlertInfoFeature>()

    fun getFeature(id: String) : AlertInfoFeature {
        // If the factory throws, nothing is cached and the next call for that id tries again.
        return cache.getOrPut(id) { factory(id) }
    }
}
