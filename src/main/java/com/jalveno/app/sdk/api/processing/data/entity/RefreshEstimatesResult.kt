/*
 * Outcome of refreshing estimates: the returned Transaction on success, or a ProcessingError.
 */
package com.jalveno.app.sdk.api.processing.data.entity

sealed interface RefreshEstimatesResult {
    data class Success(val data: Transaction) : RefreshEstimatesResult
    data class Error(val error: ProcessingError) : RefreshEstimatesResult
}
