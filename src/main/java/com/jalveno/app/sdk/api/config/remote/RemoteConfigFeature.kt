package com.jalveno.app.sdk.api.config.remote

import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * Every value is a star-projected StateFlow, so readers must cast before using its contents.
 */
internal interface RemoteConfigFeature {
    val fetchState: StateFlow<*>
    val discountOffer: StateFlow<Map<String, DiscountOffer>>
    val safepalPromoConfig: StateFlow<*>
    val versionUpdateInfo: StateFlow<*>
    val brlaLimits: StateFlow<*>
    val cpfInvalid: StateFlow<*>
    val captchaConfig: StateFlow<*>
    val defaultNewValue: StateFlow<*>
    val xmasBannerEnabled: StateFlow<Boolean>
    val targetStore: StateFlow<List<VersionUpdateInfo>>

    suspend fun refresh()

    suspend fun fetchRemoteConfig()
}
