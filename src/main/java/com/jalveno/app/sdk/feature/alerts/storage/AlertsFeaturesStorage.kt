/*
 * Caches one AlertsFeature per key and runs the factory only on a key's first request, so a ticker
 * passed later for that key is ignored.
 */
package com.jalveno.app.sdk.feature.alerts.storage

import com.jalveno.app.sdk.api.alerts.AlertsFeature

class AlertsFeaturesStorage(private val factory: (ticker: String) -> AlertsFeature) {
    private val featureCache = mutableMapOf<String, AlertsFeature>()

    fun getFeature(key: String, ticker: String): AlertsFeature {
        return featureCache.getOrPut(key) { factory(ticker) }
    }
}
