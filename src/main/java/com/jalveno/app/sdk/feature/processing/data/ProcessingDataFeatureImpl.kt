/*
 * Passes each ProcessingDataFeature call straight to ProcessingDataInteractor without changing its
 * arguments or results. Any caching or status-comparison logic therefore lives in the interactor.
 */
package com.jalveno.app.sdk.feature.processing.data

import com.jalveno.app.sdk.api.processing.data.ProcessingDataFeature
import com.jalveno.app.sdk.api.processing.data.entity.StatusChangeCheckResult
import com.jalveno.app.sdk.feature.processing.data.domain.ProcessingDataInteractor
import javax.inject.Inject

internal class ProcessingDataFeatureImpl @Inject constructor(
    private val interactor: ProcessingDataInteractor
): ProcessingDataFeature {

    override suspend fun refreshEstimates() = interactor.refreshEstimates()

    override suspend fun hasStatusBeenChanged(): StatusChangeCheckResult {
        return interactor.hasStatusBeenChanged()
    }

    /**
     * skipCache is forwarded unchanged, so the interactor alone decides what skipping the cache
     * means.
     */
    override suspend fun getTransaction(skipCache: Boolean) = interactor.getTransaction(skipCache)
}
