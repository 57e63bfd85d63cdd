/*
 * Exposes region lookup by passing each call straight to GetRegionInteractor: clearCache maps to
 * interactor.init(), and getRegion forwards skipCache unchanged.
 */
package com.jalveno.app.sdk.feature.getregion

import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.feature.getregion.domain.GetRegionInteractor
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import javax.inject.Inject

internal class GetRegionFeatureImpl @Inject constructor(
    private val interactor: GetRegionInteractor,
) : GetRegionFeature {

    override fun clearCache() {
        interactor.init()
    }

    override suspend fun getRegion(skipCache: Boolean): GetRegionResult {
        return interactor.getRegion(skipCache)
    }
}
