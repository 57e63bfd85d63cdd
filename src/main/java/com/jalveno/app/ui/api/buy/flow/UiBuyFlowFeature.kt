/*
 * Exposes a buy flow keyed by a calculator id. For each id it gives a screen that opens the flow,
 * the flow's router once it is open, and a reset.
 */
package com.jalveno.app.ui.api.buy.flow

import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.ui.api.buy.flow.entity.BuyFlowParams
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiBuyFlowFeature {
    /** Null until the buy flow of [buyCalcId] has opened. */
    fun getFlowRouter(buyCalcId: String): FlowRouter?

    fun reset(buyCalcId: String)

    /**
     * With no arguments, this builds the screen for id "main" with both calculator values null, no
     * back button and no animation.
     */
    fun getFragmentScreen(
        buyCalcId: String = "main",
        logTag: String = "l_bui",
        params: BuyFlowParams = BuyFlowParams(buyCalcParams = BuyCalculatorParams(null, null), showBackButton = false),
        animation: Animation? = null
    ): AnimatedScreen
}
