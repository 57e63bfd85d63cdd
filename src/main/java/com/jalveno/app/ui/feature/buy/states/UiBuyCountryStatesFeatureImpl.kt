/*
 * Builds the navigation screen for picking a state within a country in the buy flow.
 * getFragmentScreen wraps a lambda in an AnimatedScreen carrying the given animation. When that
 * lambda runs, createFragment packs the calc id, country code and state code into
 * BuyCountryStatesScreenParams for BuyCountryStatesFragment.newInstance.
 */
package com.jalveno.app.ui.feature.buy.states

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.jalveno.app.ui.api.buy.countries.UiBuyCountryStatesFeature
import com.jalveno.app.ui.feature.buy.states.ui.BuyCountryStatesFragment
import com.jalveno.app.ui.feature.buy.states.ui.BuyCountryStatesScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

internal class UiBuyCountryStatesFeatureImpl @Inject constructor() : UiBuyCountryStatesFeature {
    private fun createFragment(buyCalcId: String, selectedCountryCode: String, selectedStateCode: String, fragmentFactory: FragmentFactory): Fragment {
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
        // The fragment is not built here: the lambda defers creation until AnimatedScreen invokes
        // it with a factory.
        return AnimatedScreen(animation = animation) { factory ->
            createFragment(buyCalcId, selectedCountryCode, selectedStateCode, factory)
        }
    }
}
