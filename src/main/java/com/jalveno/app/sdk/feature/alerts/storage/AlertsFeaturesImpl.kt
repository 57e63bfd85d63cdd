/*
 * Implements AlertsFeatures by delegating to AlertsFeaturesStorage, so repeated calls with the
 * same key return the same cached feature.
 */
package com.jalveno.app.sdk.feature.alerts.storage

import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import javax.inject.Inject

class AlertsFeaturesImpl @Inject constructor(
    private val storage: AlertsFeaturesStorage
) : AlertsFeatures {

    override fun getOrCreate(key: String, ticker: String): AlertsFeature {
        return storage.getFeature(key, ticker)
    }
}
