/*
 * Suspending data calls for processing, each returning its own result type rather than a plain
 * value.
 */
package com.jalveno.app.sdk.api.processing.data

import com.jalveno.app.sdk.api.processing.data.entity.GetTransactionResult
import com.jalveno.app.sdk.api.processing.data.entity.RefreshEstimatesResult
import com.jalveno.app.sdk.api.processing.data.entity.StatusChangeCheckResult

interface ProcessingDataFeature {
    suspend fun hasStatusBeenChanged(): StatusChangeCheckResult
    suspend fun refreshEstimates(): RefreshEstimatesResult
    /**
     * skipCache is the only input; how it is honoured is left to implementations.
     */
    suspend fun getTransaction(
        skipCache: Boolean
    ): GetTransactionResult
}
