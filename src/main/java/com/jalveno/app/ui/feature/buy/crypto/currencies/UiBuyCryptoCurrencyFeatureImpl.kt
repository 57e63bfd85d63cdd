/*
 * Supplies the buy-crypto currency picker as an AnimatedScreen that carries the caller's
 * animation. The lambda given to that screen receives a FragmentFactory and builds a
 * CryptoCurrencyFragment from the calculation id and the selected ticker.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.currency.buycrypto.UiBuyCryptoCurrencyFeature
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.CryptoCurrenciesScreenParams
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.CryptoCurrencyFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

/**
 * Has no injected dependencies.
 */
class UiBuyCryptoCurrencyFeatureImpl @Inject constructor() : UiBuyCryptoCurrencyFeature {

    /**
     * Both strings are captured by the lambda, so any fragment it builds gets these same values.
     */
    override fun getFragmentScreen(
        buyCalcId: String,
        selectedCurrencyTicker: String,
        animation: Animation,
    ) = AnimatedScreen(
        animation = animation,
    ) { factory ->
        createCurrencyFragment(
            buyCalcId = buyCalcId,
            selectedCurrencyTicker = selectedCurrencyTicker,
            factory = factory,
        )
    }

    private fun createCurrencyFragment(
        buyCalcId: String,
        selectedCurrencyTicker: String,
        factory: FragmentFactory,
    ): Fragment {
        // buyCalcId maps to calcId and selectedCurrencyTicker maps to selectedTicker.
        return CryptoCurrencyFragment.newInstance(
            CryptoCurrenciesScreenParams(
                calcId = buyCalcId,
                selectedTicker = selectedCurrencyTicker,
            ),
        )
    }
}
