/*
 * Contract for the source of remote config values: one StateFlow per value, plus two suspend calls
 * to wait for the first fetch or to fetch again.
 */
package com.jalveno.app.sdk.feature.remoteconfig.domain

import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.config.remote.entity.RemoteFetchState
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateInfo
import kotlinx.coroutines.flow.StateFlow

internal interface RemoteConfigRepository {
    val promoSafepalConfig: StateFlow<SafepalPromoConfigState>
    val discountOffers: StateFlow<Map<String, DiscountOffer>>
    val versionUpdateInfos: StateFlow<List<VersionUpdateInfo>>
    val remoteFetchState: StateFlow<RemoteFetchState>
    val f2cPromocodesEnabled: StateFlow<Boolean>
    val f2cProgressBarEnabled: StateFlow<Boolean>
    val abF2cProgressBarEnabled: StateFlow<Boolean>
    val c2cPromocodesEnabled: StateFlow<Boolean>
    val xmasBannerEnabled: StateFlow<Boolean>
    val chatEnabled: StateFlow<Boolean>
    val promoSafepalV2Enabled: StateFlow<Boolean>
    val promoSafepalV3Enabled: StateFlow<Boolean>
    /**
     * This is the only non-Boolean scalar value, and RemoteConfigInteractor exposes it without a
     * StateWrapper.
     */
    val referralPromoEndMs: StateFlow<Long>
    val referralPromoActive: StateFlow<Boolean>

    /** False when nothing new was activated, and also when the fetch failed. */
    suspend fun fetchAndActivateLatest(): Boolean

    /**
     * Its return type is Completed, so it cannot finish with any other RemoteFetchState;
     * RemoteConfigInteractor.fetchConfig ignores the value.
     */
    suspend fun awaitFirstFetch(): RemoteFetchState.Completed
}
