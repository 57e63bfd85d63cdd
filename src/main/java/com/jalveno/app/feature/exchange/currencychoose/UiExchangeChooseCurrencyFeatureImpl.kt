/*
 * Exposes the currency-choose screen to navigation as an animated screen whose fragment is built
 * from the caller's params.
 */
package com.jalveno.app.feature.exchange.currencychoose

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.feature.exchange.currencychoose.ui.CurrencyChooseFragment
import com.jalveno.app.ui.api.exchange.choosecurrency.UiExchangeChooseCurrencyFeature
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiExchangeChooseCurrencyFeatureImpl @Inject constructor() : UiExchangeChooseCurrencyFeature {

    override fun getFragmentScreen(params: ExchangeCurrencyChooseParams, animation: Animation): AnimatedScreen {
        // The fragment is not created here; it is built only when AnimatedScreen invokes this
        // lambda, and the animation is handed over unchanged.
        return AnimatedScreen(animation = animation) { screenContext -> createFragment(params, screenContext) }
    }

    /**
     * Maps the API params to screen params first, since the fragment's factory method only accepts
     * the screen type.
     */
    private fun createFragment(params: ExchangeCurrencyChooseParams, context: FragmentFactory): Fragment {
        val screenParams = params.toScreenParams()
        return CurrencyChooseFragment.newInstance(screenParams)
    }
}
