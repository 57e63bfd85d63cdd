/*
 * Feeds discount state into the WTP experiment number. When a discount is known, its number is
 * pushed into the interactor's StateFlow. When there is none, the flow goes back to the stored or
 * generated base number. A second collector logs every value the flow takes as an app event. Both
 * collectors are started at construction in the environment scope.
 */
package com.jalveno.app.sdk.feature.exchange.wtp

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.feature.exchange.wtp.domain.WtpExperimentInteractor

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ExchangeWtpFeatureImpl @Inject constructor(
        private val interactor: WtpExperimentInteractor,
        private val discountsFeature: DiscountsFeature,
        private val envScope: EnvCoroutineScope,
        private val appEvents: AppEventsFeature,
) : ExchangeWtpFeature {
    /**
     * Kotlin initialises in declaration order, so this block runs before the two properties below
     * are assigned. The observers must therefore read the interactor directly and must not touch
     * experimentNumber or experimentNumberFlow.
     */
    init {
        observeWtpState()
        observeExchangeDiscountState()
    }

    private val experimentNumber = interactor.getExperimentNumber()
    private val experimentNumberFlow = interactor.getExperimentNumberFlow()

    /**
     * Holds the number read when this object was built; discount updates reach only stateFlow.
     */
    override val refreshIntervalSeconds get() = experimentNumber

    override val stateFlow get() = experimentNumberFlow

    private fun observeExchangeDiscountState() {
        discountsFeature.observeDiscounts()
                .onEach { state ->
                    when (state) {
                        is ExchangeDiscountState.Known -> interactor.setExperimentNumber(state.discount.wtpNumber)
                        is ExchangeDiscountState.None -> interactor.setDefaultExperimentNumber()
                    }
                }
                .launchIn(envScope)
    }

    private fun observeWtpState() {
        // A StateFlow emits its current value first and skips equal consecutive values. So the
        // base number is logged once at start, and a discount that repeats the current number logs
        // nothing.
        envScope.launch {
            interactor.getExperimentNumberFlow()
                    .collect { wtp ->
                        appEvents.logEvent(AppEvent.OnWtpSet(wtp))
                    }
        }
    }
}
