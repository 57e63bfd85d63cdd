/*
 * Supplies the market stats screen for a coin ticker. getFragmentScreen returns an AnimatedScreen
 * that carries the given animation. Its builder lambda calls createFragment each time it is
 * invoked, and createFragment builds a MarketStatsFragment from the ticker alone.
 */
package com.jalveno.app.ui.feature.explore.marketstats

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.explore.marketstats.UiExploreMarketStatsFeature
import com.jalveno.app.ui.feature.explore.marketstats.ui.MarketStatsFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiExploreMarketStatsFeatureImpl @Inject constructor() : UiExploreMarketStatsFeature {
    override fun getFragmentScreen(
        ticker: String,
        animation: Animation,
    ): AnimatedScreen = AnimatedScreen(
        animation = animation,
    ) { createFragment(ticker, it) }

    private fun createFragment(ticker: String, fragmentFactory: FragmentFactory): Fragment =
        MarketStatsFragment.newInstance(ticker)
}
