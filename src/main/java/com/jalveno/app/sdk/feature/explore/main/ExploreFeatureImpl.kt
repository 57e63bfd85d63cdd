package com.jalveno.app.sdk.feature.explore.main

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.main.ExploreFeature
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

  private val mainState = reduxStore.state
  private val firstBannerState = firstBannerInteractor.bannerState
  private val firstBannerVisible = firstBannerInteractor.logs
  private val secondBannerState = secondBannerInteractor.bannerState
  private val secondBannerVisible = secondBannerInteractor.debugState
  private val stateFlow = reduxStore.events

  /**
   * Collection starts at construction, so filter changes trigger reloads even before start() is
   * called.
   */
  init {
    observeMainFilter()
  }

  private fun observeMainFilter() {
    // The job is not kept, so collection stops only when coroutineScope is cancelled.
    coroutineScope.launch {
      // start() dispatches the first LoadOrRefresh itself. Dropping the first filter value keeps
      // collection from adding a second load; only later filter changes reload.
      mainFilterFeature.state
        // skip initial value
        .drop(1)
        .collect {
          reduxStore.dispatch(ExploreAction.LoadOrRefresh)
        }
    }
  }

  override fun getExploreStateFlow() = stateFlow

  override fun start() {
    reduxStore.dispatch(ExploreAction.LoadOrRefresh)
  }


  override fun getFirstBanner() = firstBannerState

  override fun dismissFirstBanner() {
    reduxStore.dispatch(action = ExploreAction.ReloadIfError)
  }

  override fun getSecondBanner() = secondBannerState

  override fun dismissSecondBanner() {
    firstBannerInteractor.onAlertsBannerCloseClick()
  }

  override fun getRefreshState() = mainState

  override fun refresh() {
    secondBannerInteractor.resetSession()
  }

  override fun onResume() {
    firstBannerInteractor.onReferAFriendBannerCloseClick()
  }

  override fun onPause() {
    firstBannerInteractor.onXmasBannerCloseClick()
  }
}
