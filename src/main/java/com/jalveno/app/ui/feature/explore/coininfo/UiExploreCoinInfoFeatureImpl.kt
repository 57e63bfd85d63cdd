/*
 * Builds the coin info screen for a ticker: getFragmentScreen wraps a lambda in an AnimatedScreen
 * carrying the given animation, and that lambda creates a CoinInfoFragment from
 * CoinInfoScreenParams holding the ticker.
 */
package com.jalveno.app.ui.feature.explore.coininfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoFragment
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

class UiExploreCoinInfoFeatureImpl @Inject constructor() : UiExploreCoinInfoFeature {

    override fun getFragmentScreen(ticker: String, animation: Animation): AnimatedScreen {
        return AnimatedScreen(animation = animation) {
            // Each time AnimatedScreen calls this lambda, a new fragment is created and the
            // lambda's argument is passed in as factory.
            createCoinInfoScreen(ticker, it)
        }
    }

    private fun createCoinInfoScreen(ticker: String, factory: FragmentFactory): Fragment {
        return CoinInfoFragment.newInstance(CoinInfoScreenParams(ticker))
    }
}
