package com.jalveno.app.sdk.feature.promos.domain

/**
 * Both loads report their outcome as a DataLoadResult, either Success or Error.
 */
interface SafepalRepository {
    suspend fun loadParticipationStatus(): DataLoadResult
    suspend fun loadData(): DataLoadResult
}
