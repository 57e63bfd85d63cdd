/*
 * Returns the data feature for a transaction id by delegating to the injected storage, so repeated
 * calls with the same id share whatever instance the storage returns.
 */
package com.jalveno.app.sdk.feature.processing.data.factory

import com.jalveno.app.sdk.api.processing.data.ProcessingDataFeature
import com.jalveno.app.sdk.api.processing.data.factory.ProcessingDataFeatureFactory
import javax.inject.Inject

internal class ProcessingDataFeatureFactoryImpl @Inject constructor(
    private val featuresStorage: ProcessingDataFeaturesStorage,
) : ProcessingDataFeatureFactory {

    override fun findDataFeature(transactionId: String): ProcessingDataFeature {
        return featuresStorage.getOrCreate(transactionId)
    }
}
