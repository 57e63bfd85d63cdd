/*
 * Declares how the interactor fetches region info, with a flag to skip caching.
 */
package com.jalveno.app.sdk.feature.getregion.domain

import com.jalveno.app.sdk.feature.getregion.domain.entity.RegionInfo

internal interface GetRegionRepository {
    suspend fun fetchRegion(skipCache: Boolean): RegionInfo
}
