package com.jalveno.app.ui.feature.buy.states

import androidx.fragment.app.q_2
import androidx.fragment.app.z_2

import com.jalveno.app.ui.api.buy.countries.UiBuyCountryStatesFeature
import com.jalveno.app.ui.feature.buy.states.ui.BuyCountryStatesFragment
import com.jalveno.app.ui.feature.buy.states.ui.BuyCountryStatesScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

internal class UiBuyCountryStatesFeatureImpl @Inject constructor() : UiBuyCountryStatesFeature {
    private fun createFragment(buyCalcId: String, selectedCountryCode: String, selectedStateCode: String, fragmentFactory: z_2): q_2 {
        // All three values reach the screen unchanged through BuyCountryStatesScreenParams.
        return BuyCountryStatesFragment.newInstance(
            BuyCountryStatesScreenParams(buyCalcId, selectedCountryCode, selectedStateCode)
        )
    }

    override fun getFragmentScreen(
        buyCalcId: String,
        selectedCountryCode: String,
        selectedStateCode: String,
        animation: Animation,
    ): AnimatedScreen {
        // The fragment is built only when this lambda runs, so each run yields a fresh instance
        // carrying the three captured codes.
        return AnimatedScreen.create(animation = animation) { factory ->
            createFragment(buyCalcId, selectedCountryCode, selectedStateCode, factory)
        }
    }
}
