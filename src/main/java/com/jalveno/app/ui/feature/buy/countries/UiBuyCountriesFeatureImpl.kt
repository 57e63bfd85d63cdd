/*
 * Builds the buy-country screen as an AnimatedScreen. It wraps a lambda that creates a
 * BuyCountryFragment from the calculation id and country code, and the caller supplies the
 * animation.
 */
package com.jalveno.app.ui.feature.buy.countries

import androidx.fragment.app.FragmentFactory

import com.jalveno.app.ui.api.buy.countries.UiBuyCountriesFeature
import com.jalveno.app.ui.feature.buy.countries.ui.BuyCountriesScreenParams
import com.jalveno.app.ui.feature.buy.countries.ui.BuyCountryFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

class UiBuyCountriesFeatureImpl @Inject constructor(): UiBuyCountriesFeature {
    /**
     * buyCalcId is passed on as calcId in BuyCountriesScreenParams. The arguments are captured by
     * the lambda and not checked here.
     */
    override fun getFragmentScreen(buyCalcId: String, countryCode: String,animation: Animation): AnimatedScreen =
        AnimatedScreen(animation = animation) { factory -> createFragment(buyCalcId, countryCode, factory) }

    /**
     * Each call builds a new fragment through newInstance, so every invocation of the lambda gives
     * a separate instance.
     */
    private fun createFragment(buyCalcId: String, countryCode: String,fragmentFactory: FragmentFactory) =
        BuyCountryFragment.newInstance(
            BuyCountriesScreenParams(
                calcId = buyCalcId,
                countryCode = countryCode
            )
        )

}
