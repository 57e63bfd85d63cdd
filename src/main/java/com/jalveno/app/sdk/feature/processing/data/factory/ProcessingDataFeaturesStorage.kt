package com.jalveno.app.sdk.feature.processing.data.factory

import com.jalveno.app.sdk.api.processing.data.ProcessingDataFeature

internal class ProcessingDataFeaturesStorage(
    private val factory: (String) -> ProcessingDataFeature
) {
    // One data feature per transaction id, created on first request.
    private val features = mutableMapOf<String, ProcessingDataFeature>()

    /**
     * Entries are never removed here, so each created feature stays cached for this storage's
     * lifetime.
     */
    fun getOrCreate(transactionId: String): ProcessingDataFeature {
        return features.getOrPut(transactionId) { factory(transactionId) }
    }
}
