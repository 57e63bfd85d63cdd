package com.jalveno.app.sdk.api.processing.data

interface ProcessingDataFeature {
    /**
     * Results are untyped Any?, so callers must cast them and handle null.
     */
    suspend fun fetchData(): Any?
    suspend fun refreshData(): Any?
    suspend fun fetchDataWithCacheOption(
        skipCache: Boolean
    ): Any?
}
