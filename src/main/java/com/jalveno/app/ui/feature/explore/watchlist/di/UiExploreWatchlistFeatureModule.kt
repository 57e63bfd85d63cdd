package com.jalveno.app.ui.feature.explore.watchlist.di

import com.jalveno.app.ui.api.explore.watchlist.UiExploreWatchlistFeature
import com.jalveno.app.ui.feature.explore.watchlist.UiExploreWatchlistFeatureImpl
import nb0.b_2
import pb0.a_2

// Binds the watchlist feature API to its implementation.
internal fun exploreWatchlistModule(): b_2 = a_2.b { module ->
  a_2.a(module, UiExploreWatchlistFeature::class).c(UiExploreWatchlistFeatureImpl::class).a()
}
