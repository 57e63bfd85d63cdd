/*
 * Caches one ProcessingFeature per transaction id and builds it on first request with the supplied
 * factory; a repeated id returns the same instance, and getAll returns a snapshot list in
 * insertion order.
 */
package com.jalveno.app.sdk.feature.processing.factory

import com.jalveno.app.sdk.api.processing.ProcessingFeature

internal class ProcessingFeaturesStorage(
    private val factory: (String) -> ProcessingFeature,
) {

    private val features = linkedMapOf<String, ProcessingFeature>()

    fun getAll() = features.values.toList()

    fun getOrCreateFeature(transactionId: String): ProcessingFeature {
        return features.getOrPut(transactionId) { factory(transactionId) }
    }

}
