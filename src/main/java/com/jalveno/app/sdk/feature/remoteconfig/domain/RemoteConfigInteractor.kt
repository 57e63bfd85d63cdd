/*
 * Gives the feature one place to read remote config values as StateFlows and to trigger fetches.
 * All fourteen properties are filled in init from the repository, either taken as they are or
 * passed with a key through StateWrapperFactory. The two suspend methods only delegate to the
 * repository.
 */
package com.jalveno.app.sdk.feature.remoteconfig.domain

import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.config.remote.entity.RemoteFetchState
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Some values are passed straight through from the repository; the flags are wrapped under their
 * remote config name first.
 */
internal class RemoteConfigInteractor @Inject constructor(
    stateWrapperFactory: StateWrapperFactory,
    private val repository: RemoteConfigRepository,
) {
    /**
     * These are declared without initializers, so Kotlin requires each one to be assigned in init
     * below. Adding a property means adding its assignment there too.
     */
    val versionUpdateInfos: StateFlow<List<VersionUpdateInfo>>
    val discountOffers: StateFlow<Map<String, DiscountOffer>>
    val remoteFetchState: StateFlow<RemoteFetchState>
    val promoSafepalConfig: StateFlow<SafepalPromoConfigState>
    val f2cProgressBarEnabled: StateFlow<Boolean>
    val abF2cProgressBarEnabled: StateFlow<Boolean>
    val c2cPromocodesEnabled: StateFlow<Boolean>
    val f2cPromocodesEnabled: StateFlow<Boolean>
    val xmasBannerEnabled: StateFlow<Boolean>
    val chatEnabled: StateFlow<Boolean>
    val safepalV3Enabled: StateFlow<Boolean>
    val safepalV2Enabled: StateFlow<Boolean>
    val referralPromoEndMs: StateFlow<Long>
    val referralPromoActive: StateFlow<Boolean>

    init {
        versionUpdateInfos = repository.versionUpdateInfos
        discountOffers = repository.discountOffers
        remoteFetchState = repository.remoteFetchState
        promoSafepalConfig = repository.promoSafepalConfig
        // The key string is the only link between a flag and its remote config name, and a wrong
        // key still compiles.
        f2cProgressBarEnabled = stateWrapperFactory.createStateWrapper("f2c_progress_bar_enabled", repository.f2cProgressBarEnabled).state
        abF2cProgressBarEnabled = stateWrapperFactory.createStateWrapper("ab_f2c_progress_bar_enabled", repository.abF2cProgressBarEnabled).state
        c2cPromocodesEnabled = stateWrapperFactory.createStateWrapper("android_c2c_promocodes_enabled", repository.c2cPromocodesEnabled).state
        f2cPromocodesEnabled = stateWrapperFactory.createStateWrapper("android_f2c_promocodes_enabled", repository.f2cPromocodesEnabled).state
        xmasBannerEnabled = stateWrapperFactory.createStateWrapper("xmas_banner_enabled", repository.xmasBannerEnabled).state
        chatEnabled = stateWrapperFactory.createStateWrapper("chat_enabled", repository.chatEnabled).state
        safepalV3Enabled = stateWrapperFactory.createStateWrapper("promo_safepal_v3_enabled", repository.promoSafepalV3Enabled).state
        safepalV2Enabled = stateWrapperFactory.createStateWrapper("promo_safepal_v2_enabled", repository.promoSafepalV2Enabled).state
        // Not wrapped: StateWrapperFactory is generic, but only the Boolean flags go through it
        // here, so this Long flow reaches callers exactly as the repository built it.
        referralPromoEndMs = repository.referralPromoEndMs
        referralPromoActive = stateWrapperFactory.createStateWrapper("referral_promo_is_active", repository.referralPromoActive).state
    }

    /**
     * Waits for the first fetch to finish; the flag properties keep the same objects afterwards,
     * since they were captured once in init.
     */
    suspend fun fetchConfig() {
        // The Completed state returned by awaitFirstFetch is dropped, so callers get nothing back
        // and must read the flows.
        repository.awaitFirstFetch()
    }

    /** Fetches the latest values and re-reads every tracked key. */
    suspend fun refreshConfig() {
        // The Boolean result is discarded, so a caller cannot tell a failed fetch from one that
        // changed nothing.
        repository.fetchAndActivateLatest()
    }
}
