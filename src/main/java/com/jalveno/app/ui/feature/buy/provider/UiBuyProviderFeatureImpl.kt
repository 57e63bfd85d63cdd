/*
 * Builds the buy-flow provider screen. createAnimatedScreen pairs the given animation with a
 * lambda, and that lambda calls createProviderScreen to make a ProviderFragment carrying
 * buyCalcId. The class holds no state, so each call to the lambda yields a new fragment.
 */
package com.jalveno.app.ui.feature.buy.provider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.jalveno.app.ui.api.buy.provider.UiBuyProviderFeature
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderFragment
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderFragmentParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

internal class UiBuyProviderFeatureImpl @Inject constructor(
) : UiBuyProviderFeature {

    /**
     * Wraps buyCalcId in ProviderFragmentParams, which newInstance stores as the fragment
     * arguments.
     */
    private fun createProviderScreen(buyCalcId: String, entry: FragmentFactory): Fragment {
        return ProviderFragment.newInstance(
            ProviderFragmentParams(
                buyCalcId = buyCalcId,
            ),
        )
    }

    /**
     * No fragment is created here; only the lambda passed to AnimatedScreen builds one, capturing
     * buyCalcId.
     */
    override fun createAnimatedScreen(
        buyCalcId: String,
        animation: Animation,
    ): AnimatedScreen = AnimatedScreen(
        animation = animation,
    ) { entry ->
        createProviderScreen(buyCalcId, entry)
    }
}
