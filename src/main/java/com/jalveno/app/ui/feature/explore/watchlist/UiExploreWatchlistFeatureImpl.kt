/*
 * Exposes the watchlist screen as an animated screen whose builder creates a new watchlist
 * fragment, using the animation the caller passes in.
 */
package com.jalveno.app.ui.feature.explore.watchlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.explore.watchlist.UiExploreWatchlistFeature
import com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiExploreWatchlistFeatureImpl @Inject constructor() : UiExploreWatchlistFeature {
  override fun getWatchlistScreen(animation: Animation): AnimatedScreen {
    // Each call to the builder lambda creates a new fragment instance.
    return AnimatedScreen(animation = animation) { createFragment(it) }
  }

  private fun createFragment(factory: FragmentFactory): Fragment = ExploreWatchlistFragment.newInstance()
}
