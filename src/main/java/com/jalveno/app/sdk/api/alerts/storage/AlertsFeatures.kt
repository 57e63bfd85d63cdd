/*
 * Declares a lookup that returns an AlertsFeature for a given profile key and ticker.
 */
package com.jalveno.app.sdk.api.alerts.storage

import com.jalveno.app.sdk.api.alerts.AlertsFeature

interface AlertsFeatures {
    /**
     * The defaulted profileKey comes before ticker, so callers who omit profileKey must pass
     * ticker by name.
     */
    fun getOrCreate(profileKey: String = "main", ticker: String): AlertsFeature
}
