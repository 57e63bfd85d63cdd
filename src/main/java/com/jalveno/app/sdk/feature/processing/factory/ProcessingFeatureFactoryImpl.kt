/*
 * Implements ProcessingFeatureFactory by delegating to the injected ProcessingFeaturesStorage, so
 * looking up an id returns the cached feature or creates and caches a new one.
 */
package com.jalveno.app.sdk.feature.processing.factory

import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory
import javax.inject.Inject

internal class ProcessingFeatureFactoryImpl @Inject constructor(
    private val storage: ProcessingFeaturesStorage,
) : ProcessingFeatureFactory {

    override fun findFeature(id: String): ProcessingFeature = storage.getOrCreateFeature(id)

    override fun getAll(): List<ProcessingFeature> = storage.getAll()

}
