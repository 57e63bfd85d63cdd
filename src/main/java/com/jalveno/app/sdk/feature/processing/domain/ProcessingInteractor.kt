/*
 * Forwards each call to the injected ProcessingDataFeature: fetchData to hasStatusBeenChanged,
 * refreshData to getTransaction with skipCache passed through, and observeData to
 * refreshEstimates.
 */
package com.jalveno.app.sdk.feature.processing.domain

import com.jalveno.app.sdk.api.processing.data.ProcessingDataFeature
import javax.inject.Inject

internal class ProcessingInteractor @Inject constructor(
    private val processingDataFeature: ProcessingDataFeature
) {

    suspend fun fetchData() = processingDataFeature.hasStatusBeenChanged()

    suspend fun refreshData(skipCache: Boolean) = processingDataFeature.getTransaction(skipCache)

    suspend fun observeData() = processingDataFeature.refreshEstimates()
}
