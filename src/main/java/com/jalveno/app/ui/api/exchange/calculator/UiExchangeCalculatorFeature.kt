/*
 * Declares how callers get the exchange calculator screen as an AnimatedScreen, built from
 * UI-level params and an optional animation.
 */
package com.jalveno.app.ui.api.exchange.calculator

import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams as SdkExchangeCalculatorParams
import com.jalveno.app.ui.api.exchange.calculator.entity.ExchangeCalculatorParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiExchangeCalculatorFeature {
    /**
     * With no arguments, params wrap SDK params of three nulls with showBackButton false, and
     * animation stays null.
     */
    fun getFragmentScreen(
        params: ExchangeCalculatorParams = ExchangeCalculatorParams(SdkExchangeCalculatorParams(null, null, null), false),
        animation: Animation? = null,
    ): AnimatedScreen
}
