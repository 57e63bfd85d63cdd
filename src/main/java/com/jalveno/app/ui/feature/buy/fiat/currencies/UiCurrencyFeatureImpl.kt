/*
 * Supplies the fiat-currency picker screen behind UiCurrencyFeature: getFragmentScreen wraps a
 * factory in an AnimatedScreen with the given animation, and that factory builds a
 * FiatCurrencyFragment from FiatCurrenciesScreenParams holding calcId and the selected ticker.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies

import com.jalveno.app.ui.api.currency.fiat.UiCurrencyFeature
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.FiatCurrenciesScreenParams
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.FiatCurrencyFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

class UiCurrencyFeatureImpl @Inject constructor() : UiCurrencyFeature {

    /**
     * The fragment is built inside the lambda, so each factory call makes a new instance; the
     * lambda's single argument is ignored.
     */
    override fun getFragmentScreen(
        calcId: String,
        selectedCurrencyTicker: String,
        animation: Animation,
    ): AnimatedScreen = AnimatedScreen(animation = animation) { _ ->
        FiatCurrencyFragment.newInstance(
            FiatCurrenciesScreenParams(
                calcId = calcId,
                selectedTicker = selectedCurrencyTicker,
            ),
        )
    }
}
