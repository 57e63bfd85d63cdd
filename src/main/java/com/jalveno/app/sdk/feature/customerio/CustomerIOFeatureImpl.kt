/*
 * Starts the two event-forwarding pipelines by asking each interactor to begin observing. The
 * app-events interactor launches a new collector on every call, so calling initialize twice
 * forwards every event twice.
 */
package com.jalveno.app.sdk.feature.customerio

import com.jalveno.app.sdk.api.customerio.CustomerIOFeature
import com.jalveno.app.sdk.feature.customerio.domain.AppEventsToCustomerIOInteractor
import com.jalveno.app.sdk.feature.customerio.domain.CustomerIOIdentifyInteractor
import javax.inject.Inject

internal class CustomerIOFeatureImpl @Inject constructor(
    private val identifyInteractor: CustomerIOIdentifyInteractor,
    private val appEventsInteractor: AppEventsToCustomerIOInteractor,
) : CustomerIOFeature {

    override fun initialize() {
        identifyInteractor.observeEvents()
        appEventsInteractor.observeEvents()
    }
}
