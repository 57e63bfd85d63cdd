/*
 * Exposes the explore screen by passing through the redux store's state and events and the two
 * banner interactors' banner states, and turns screen calls into store actions or interactor
 * calls. Loads go through LoadOrRefresh: start dispatches it, and a coroutine launched during
 * construction dispatches it again for each main-filter state after the first. Closing the first
 * banner chooses an interactor method from that banner's current value. The filter observer starts
 * in init, so it runs from injection on, in whatever lifetime EnvCoroutineScope has.
 */
package com.jalveno.app.sdk.feature.explore.main

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.main.ExploreFeature
import com.jalveno.app.sdk.api.explore.main.entity.FirstBannerState
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.feature.explore.main.domain.FirstBannerInteractor
import com.jalveno.app.sdk.feature.explore.main.domain.SecondBannerInteractor
import com.jalveno.app.sdk.feature.explore.main.domain.redux.ExploreAction
import com.jalveno.app.sdk.feature.explore.main.domain.redux.ExploreReduxStore
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class ExploreFeatureImpl @Inject constructor(
  private val secondBannerInteractor: SecondBannerInteractor,
  private val firstBannerInteractor: FirstBannerInteractor,
  private val reduxStore: ExploreReduxStore,
  private val coroutineScope: EnvCoroutineScope,
  private val mainFilterFeature: ExploreMainFilterFeature,
) : ExploreFeature {

  override val state = reduxStore.state
  override val firstBanner = firstBannerInteractor.bannerState
  override val secondBanner = secondBannerInteractor.bannerState
  override val events = reduxStore.events

  init {
    observeMainFilter()
  }

  private fun observeMainFilter() {
    // The collector lives as long as coroutineScope, and nothing in this class cancels it.
    coroutineScope.launch {
      mainFilterFeature.state
        // skip initial value
        .drop(1)
        .collect {
          // Without the drop, the filter's initial value would trigger a load during construction,
          // before start is called.
          reduxStore.dispatch(ExploreAction.LoadOrRefresh)
        }
    }
  }

  override fun start() {
    reduxStore.dispatch(ExploreAction.LoadOrRefresh)
  }


  override fun dismissFirstBanner() {
    // The value is read when this is called. Only ReferAFriend, Alerts and Xmas have a close
    // action, so dismissing while Safepal, NoOne or Loading is shown does nothing.
    when (firstBanner.value) {
      FirstBannerState.ReferAFriend -> firstBannerInteractor.onReferAFriendBannerCloseClick()
      FirstBannerState.Alerts -> firstBannerInteractor.onAlertsBannerCloseClick()
      FirstBannerState.Xmas -> firstBannerInteractor.onXmasBannerCloseClick()
      FirstBannerState.Safepal, FirstBannerState.NoOne, FirstBannerState.Loading -> Unit
    }
  }

  override fun dismissSecondBanner() {
    secondBannerInteractor.dismiss()
  }

  /**
   * Retries a failed first load; a shown list is reloaded through start().
   */
  override fun refresh() {
    reduxStore.dispatch(action = ExploreAction.ReloadIfError)
  }

  /**
   * The explore screen is shown again: its second banner is chosen anew.
   */
  override fun onResume() {
    secondBannerInteractor.resetSession()
  }

  /**
   * Pausing the screen has no effect on the store or the banners.
   */
  override fun onPause() = Unit
}
