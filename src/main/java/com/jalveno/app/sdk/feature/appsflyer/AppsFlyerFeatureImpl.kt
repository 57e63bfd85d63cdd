/*
 * Implements AppsFlyerFeature by delegating to two interactors. initialize runs the SDK setup
 * first and then starts forwarding app events to AppsFlyer. The id is read from the init
 * interactor.
 */
package com.jalveno.app.sdk.feature.appsflyer

import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.feature.appsflyer.domain.AppEventsToAppsFlayerInteractor
import com.jalveno.app.sdk.feature.appsflyer.domain.AppsFlyerInitInteractor
import javax.inject.Inject

class AppsFlyerFeatureImpl @Inject constructor(
    private val initInteractor: AppsFlyerInitInteractor,
    private val appEventsToAppsFlayerInteractor: AppEventsToAppsFlayerInteractor
) : AppsFlyerFeature {

    /**
     * Nullable: the value comes straight from the interactor, which may not have one.
     */
    override fun getAppsFlyerId(): String? = initInteractor.uniqueDeviceId

    override fun initialize() {
        initInteractor.init()
        appEventsToAppsFlayerInteractor.observeEvents()
    }
}
