/*
 * Contract for the explore screen: content, two banner slots and one-shot events are exposed as
 * flows, with commands that start loading, refresh, dismiss either banner and follow the screen's
 * resume and pause.
 */
package com.jalveno.app.sdk.api.explore.main

import com.jalveno.app.sdk.api.explore.main.entity.SecondBannerState
import com.jalveno.app.sdk.api.explore.main.entity.FirstBannerState
import com.jalveno.app.sdk.api.explore.main.entity.ExploreEvent
import com.jalveno.app.sdk.api.explore.main.entity.ExploreContentState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 * Refresh results are exposed through events, separately from the content state.
 */
interface ExploreFeature {

  /**
   * Holds the latest content state; a new collector gets its current value at once.
   */
  val state: StateFlow<ExploreContentState>

  fun start()

  val firstBanner: StateFlow<FirstBannerState>

  fun dismissFirstBanner()

  val secondBanner: StateFlow<SecondBannerState>
  fun dismissSecondBanner()

  val events: SharedFlow<ExploreEvent>

  fun refresh()

  fun onResume()
  fun onPause()
}
