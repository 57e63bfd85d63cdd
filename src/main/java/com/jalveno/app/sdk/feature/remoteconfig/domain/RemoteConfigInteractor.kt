package com.jalveno.app.sdk.feature.remoteconfig.domain

import i90.p0_2
import javax.inject.Inject

/**
 * Five flags are passed straight through from the repository; the rest are wrapped under a remote
 * config name first.
 */
class RemoteConfigInteractor @Inject constructor(
    stateWrapperFactory: StateWrapperFactory,
    private val repository: RemoteConfigRepository,
) {
    val appUpdateRequired: p0_2
    val serviceStatus: p0_2
    val rateLimitEnabled: p0_2
    val f2cProgressBarEnabled: p0_2
    val abF2cProgressBarEnabled: p0_2
    val c2cPromocodesEnabled: p0_2
    val f2cPromocodesEnabled: p0_2
    val xmasBannerEnabled: p0_2
    val chatEnabled: p0_2
    val maintenanceMode: p0_2
    val safepalV3Enabled: p0_2
    val safepalV2Enabled: p0_2
    val supportEnabled: p0_2
    val referralPromoActive: p0_2

    /**
     * stateWrapperFactory is a constructor parameter, not a property, so wrappers can only be
     * created here. Only their state is kept.
     */
    init {
        appUpdateRequired = repository.appUpdateRequired
        serviceStatus = repository.serviceStatus
        rateLimitEnabled = repository.rateLimitEnabled
        // The name strings must match the remote config names exactly. A rename wraps a different
        // entry.
        f2cProgressBarEnabled = stateWrapperFactory.createStateWrapper("f2c_progress_bar_enabled", repository.f2cProgressBarEnabled).state
        abF2cProgressBarEnabled = stateWrapperFactory.createStateWrapper("ab_f2c_progress_bar_enabled", repository.abF2cProgressBarEnabled).state
        // The two promocode names carry an "android_" prefix and the others do not; they are used
        // as written.
        c2cPromocodesEnabled = stateWrapperFactory.createStateWrapper("android_c2c_promocodes_enabled", repository.c2cPromocodesEnabled).state
        f2cPromocodesEnabled = stateWrapperFactory.createStateWrapper("android_f2c_promocodes_enabled", repository.f2cPromocodesEnabled).state
        xmasBannerEnabled = stateWrapperFactory.createStateWrapper("xmas_banner_enabled", repository.xmasBannerEnabled).state
        chatEnabled = stateWrapperFactory.createStateWrapper("chat_enabled", repository.chatEnabled).state
        maintenanceMode = repository.maintenanceMode
        safepalV3Enabled = stateWrapperFactory.createStateWrapper("promo_safepal_v3_enabled", repository.safepalV3Enabled).state
        safepalV2Enabled = stateWrapperFactory.createStateWrapper("promo_safepal_v2_enabled", repository.safepalV2Enabled).state
        supportEnabled = repository.supportEnabled
        referralPromoActive = stateWrapperFactory.createStateWrapper("referral_promo_is_active", repository.referralPromoActive).state
    }

    /**
     * Both calls only delegate. The flag properties keep the same objects afterwards, since they
     * were captured once in init.
     */
    suspend fun fetchConfig() {
        repository.fetchConfig()
    }

    suspend fun refreshConfig() {
        repository.refreshConfig()
    }
}
