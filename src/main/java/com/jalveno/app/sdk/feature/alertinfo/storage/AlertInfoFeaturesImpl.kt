/*
 * Exposes alert info features by id, passing each lookup straight to AlertInfoFeaturesStorage,
 * which keeps one feature per id.
 */
package com.jalveno.app.sdk.feature.alertinfo.storage

import com.jalveno.app.sdk.api.alerts.alertinfo.AlertInfoFeature
import com.jalveno.app.sdk.api.alerts.alertinfo.storage.AlertInfoFeatures
import javax.inject.Inject

internal class AlertInfoFeaturesImpl @Inject constructor(
    private val storage: AlertInfoFeaturesStorage
) : AlertInfoFeatures {
    override fun getAlertInfoFeature(id: String): AlertInfoFeature {
        return storage.getFeature(id)
    }
}
