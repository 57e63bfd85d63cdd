package com.jalveno.app.features.exchange

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.features.exchange.ui.calculator.CalculatorFragment
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature
import com.jalveno.app.ui.api.exchange.calculator.entity.ExchangeCalculatorParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

/**
 * Builds calculator screens from params alone and keeps no state between calls.
 */
internal class UiExchangeCalculatorFeatureImpl @Inject constructor() : UiExchangeCalculatorFeature {

    override fun getFragmentScreen(
        params: ExchangeCalculatorParams,
        animation: Animation?
    ): AnimatedScreen {
        // The fragment is built only when createFragment is invoked, not when this screen object
        // is returned.
        return AnimatedScreen(
            animation = animation ?: Animation(0, 0),
            createFragment = { fragmentManager: FragmentFactory ->
                createFragment(params, fragmentManager)
            },
        )
    }

    private fun createFragment(params: ExchangeCalculatorParams, fragmentManager: FragmentFactory): Fragment {
        return CalculatorFragment.newInstance(params.toScreenParams())
    }
}
