package com.jalveno.app.sdk.api.explore.main

import i90.f0_2
import i90.p0_2

/**
 * Refresh progress is exposed through refreshState, separately from the main state.
 */
interface ExploreFeature {

  val state: f0_2

  fun start()

  val firstBanner: p0_2

  fun dismissFirstBanner()

  val secondBanner: p0_2
  fun dismissSecondBanner()

  val refreshState: p0_2

  fun refresh()

  fun onResume()
  fun onPause()
}
