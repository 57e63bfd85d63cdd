package com.jalveno.app.sdk.feature.remoteconfig

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.feature.remoteconfig.domain.RemoteConfigInteractor
import javax.inject.Inject

/**
 * Exposes the interactor's values under the RemoteConfigFeature contract. Each property is read
 * from the interactor once, at construction, and the same object is returned on every later
 * access.
 */
class RemoteConfigFeatureImpl @Inject constructor(
    private val remoteConfigInteractor: RemoteConfigInteractor
) : RemoteConfigFeature {
    private val serviceStatus = remoteConfigInteractor.serviceStatus

    override val f2cProgressBarConfig =
        remoteConfigInteractor.f2cProgressBarEnabled

    override val isSupportEnabled =
        remoteConfigInteractor.supportEnabled

    private val maintenanceMode = remoteConfigInteractor.maintenanceMode

    private val xmasBannerEnabledFlow = remoteConfigInteractor.xmasBannerEnabledFlow

    override val versionUpdateInfo =
        remoteConfigInteractor.appUpdateRequired

    private val referralPromoActive = remoteConfigInteractor.referralPromoActive

    override val clipboardConfig =
        remoteConfigInteractor.clipboardConfig

    override val xmasPromoConfig =
        remoteConfigInteractor.f2cPromocodesEnabled

    override val abConfig =
        remoteConfigInteractor.abF2cProgressBarEnabled

    override val supportDynamicUrl =
        remoteConfigInteractor.supportDynamicUrl

    override val captchaConfig =
        remoteConfigInteractor.chatEnabled

    override val discountOffer =
        remoteConfigInteractor.c2cPromocodesEnabled

    override val targetStore = remoteConfigInteractor.rateLimitEnabled

    /**
     * Both calls only forward to the interactor and suspend on the caller's coroutine.
     */
    override suspend fun fetchRemoteConfig() = remoteConfigInteractor.fetchConfig()

    override suspend fun refresh() = remoteConfigInteractor.refreshConfig()
}
