/*
 * Exposes the remote config interactor through the public RemoteConfigFeature interface,
 * forwarding every value and both suspend calls to the interactor unchanged.
 */
package com.jalveno.app.sdk.feature.remoteconfig

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.feature.remoteconfig.domain.RemoteConfigInteractor
import javax.inject.Inject

internal class RemoteConfigFeatureImpl @Inject constructor(
    private val remoteConfigInteractor: RemoteConfigInteractor
) : RemoteConfigFeature {

    /**
     * Each property is read from the interactor once, when this object is constructed, and that
     * same object is kept; if the interactor's getter produced a new value on each read, only the
     * first would reach callers.
     */
    override val referralPromoEndMs = remoteConfigInteractor.referralPromoEndMs

    override val discountOffer = remoteConfigInteractor.discountOffers

    override val safepalPromoConfig = remoteConfigInteractor.promoSafepalConfig

    override val referralPromoActive = remoteConfigInteractor.referralPromoActive

    override val c2cPromocodesEnabled = remoteConfigInteractor.c2cPromocodesEnabled

    override val chatEnabled = remoteConfigInteractor.chatEnabled

    override val safepalV3Enabled = remoteConfigInteractor.safepalV3Enabled

    override val xmasBannerEnabled = remoteConfigInteractor.xmasBannerEnabled

    override val versionUpdateInfos = remoteConfigInteractor.versionUpdateInfos

    override suspend fun fetchRemoteConfig() = remoteConfigInteractor.fetchConfig()

    override suspend fun refresh() = remoteConfigInteractor.refreshConfig()
}
