/*
 * Declares a suspending region lookup that takes a skipCache flag, plus clearCache.
 */
package com.jalveno.app.sdk.api.region

import com.jalveno.app.sdk.api.region.entity.GetRegionResult

interface GetRegionFeature {
    suspend fun getRegion(skipCache: Boolean = false): GetRegionResult
    fun clearCache()
}
