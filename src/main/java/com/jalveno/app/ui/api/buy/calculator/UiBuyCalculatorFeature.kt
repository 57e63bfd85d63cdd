/*
 * Declares the entry point that produces an animated navigation screen for the buy calculator.
 */
package com.jalveno.app.ui.api.buy.calculator

import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiBuyCalculatorFeature {

    /**
     * The default params are built from an sdk BuyCalculatorParams with both values null plus the
     * flag false, and the screen has no animation.
     */
    fun getFragmentScreen(
        params: BuyCalculatorParams = BuyCalculatorParams(
            com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams(null, null),
            false
        ),
        animation: Animation? = null,
    ): AnimatedScreen

}
