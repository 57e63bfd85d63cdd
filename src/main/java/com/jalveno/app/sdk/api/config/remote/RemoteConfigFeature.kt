/*
 * Internal source of remotely fetched settings, each exposed as a StateFlow so collectors always
 * read a current value. Most flows are untyped, discount offers are keyed by string, and update
 * infos form a list. refresh and fetchRemoteConfig are the two suspending calls declared alongside
 * them.
 */
package com.jalveno.app.sdk.api.config.remote

import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateInfo
import kotlinx.coroutines.flow.StateFlow

internal interface RemoteConfigFeature {
    val referralPromoEndMs: StateFlow<*>
    val discountOffer: StateFlow<Map<String, DiscountOffer>>
    val safepalPromoConfig: StateFlow<*>
    val referralPromoActive: StateFlow<*>
    val c2cPromocodesEnabled: StateFlow<*>
    val chatEnabled: StateFlow<*>
    val safepalV3Enabled: StateFlow<*>
    val xmasBannerEnabled: StateFlow<Boolean>
    val versionUpdateInfos: StateFlow<List<VersionUpdateInfo>>

    suspend fun refresh()

    suspend fun fetchRemoteConfig()
}
