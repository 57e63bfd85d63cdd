package com.jalveno.app.sdk.feature.remoteconfig.domain

import i90.p0_2

/**
 * The interactor reads every property once at construction, so a property swapped for a new object
 * later is not seen there.
 */
interface RemoteConfigRepository {
    val appUpdateRequired: p0_2
    suspend fun fetchConfig()
    val maintenanceMode: p0_2
    suspend fun refreshConfig()
    val serviceStatus: p0_2
    val rateLimitEnabled: p0_2
    val f2cProgressBarEnabled: p0_2
    val abF2cProgressBarEnabled: p0_2
    val c2cPromocodesEnabled: p0_2
    val f2cPromocodesEnabled: p0_2
    val xmasBannerEnabled: p0_2
    val chatEnabled: p0_2
    val safepalV3Enabled: p0_2
    val safepalV2Enabled: p0_2
    val referralPromoActive: p0_2
    val supportEnabled: p0_2
}
