package com.jalveno.app.sdk.api.region

interface GetRegionFeature {
    /**
     * getRegion suspends, so it must be called from a coroutine.
     */
    suspend fun getRegion(skipCache: Boolean = false): Any?
    fun clearCache()
}
