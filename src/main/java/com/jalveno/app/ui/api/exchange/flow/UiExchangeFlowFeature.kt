/*
 * Declares access to an exchange flow, keyed by a calculator id string, for both its FlowRouter
 * and its entry screen.
 */
package com.jalveno.app.ui.api.exchange.flow

import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.ui.api.exchange.flow.entity.ExchangeFlowParams
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiExchangeFlowFeature {
    fun getFlowRouter(exchangeCalcId: String): FlowRouter

    /**
     * Defaults are id "main", SDK params of three nulls, no back button and a null animation.
     */
    fun getFragmentScreen(
        exchangeCalcId: String = "main",
        params: ExchangeFlowParams = ExchangeFlowParams(ExchangeCalculatorParams(null, null, null), false),
        animation: Animation? = null,
    ): AnimatedScreen
}
