/*
 * Supplies a Toothpick module that resolves requests for the watchlist feature API to one shared
 * implementation in any scope where it is installed.
 */
package com.jalveno.app.ui.feature.explore.watchlist.di

import com.jalveno.app.ui.api.explore.watchlist.UiExploreWatchlistFeature
import com.jalveno.app.ui.feature.explore.watchlist.UiExploreWatchlistFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

// Binds the watchlist feature API to its implementation.
internal fun exploreWatchlistModule(): Module = module {
  // With singleton(), every injection within a scope shares one instance.
  bind(UiExploreWatchlistFeature::class).toClass(UiExploreWatchlistFeatureImpl::class).singleton()
}
