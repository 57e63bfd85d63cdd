/*
 * Returns an AlertInfoFeature for a given string id.
 */
package com.jalveno.app.sdk.api.alerts.alertinfo.storage

import com.jalveno.app.sdk.api.alerts.alertinfo.AlertInfoFeature

interface AlertInfoFeatures {
    fun getAlertInfoFeature(id: String): AlertInfoFeature
}
