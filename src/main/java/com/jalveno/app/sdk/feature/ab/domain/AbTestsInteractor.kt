/*
 * Routes screen-show app events to the A/B test interactors. observeEvents starts a collector in
 * the environment coroutine scope. Each OnScreenShow for the explore main, exchange calculator or
 * buy calculator screen triggers the matching report or mark call, and every other event is
 * ignored.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class AbTestsInteractor @Inject constructor(
    private val appEventsFeature: AppEventsFeature,
    private val envCoroutineScope: EnvCoroutineScope,
    private val welcomeBonusAbTestInteractor: WelcomeBonusAbTestInteractor,
    private val ratesAbTestInteractor: RatesAbTestInteractor,
    private val f2cSmartRoutingAbTestInteractor: F2cSmartRoutingAbTestInteractor,
) {

    private suspend fun onEvent(event: AppEvent) {
        if (event is AppEvent.OnScreenShow) {
            when (event.screen) {
                AppEventScreen.EXPLORE_MAIN -> {
                    welcomeBonusAbTestInteractor.reportExploreMainOpened()
                }
                // One screen feeds two tests: the welcome bonus report and the rates test's sent
                // mark.
                AppEventScreen.EXCHANGE_CALCULATOR -> {
                    welcomeBonusAbTestInteractor.reportExchangeCalculatorOpened()
                    ratesAbTestInteractor.markAbTestDataSent()
                }
                AppEventScreen.BUY_CALCULATOR -> f2cSmartRoutingAbTestInteractor.markBuyCalculatorOpened()
                else -> {}
            }
        }
    }

    fun observeEvents() {
        // Each call launches a separate collector, so calling this twice makes every event get
        // handled twice.
        envCoroutineScope.launch {
            appEventsFeature.observeEvents().collect(::onEvent)
        }
    }
}
