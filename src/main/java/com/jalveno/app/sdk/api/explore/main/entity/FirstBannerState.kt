/*
 * What the first banner slot shows: nothing, a loading placeholder, or one of four banners.
 */
package com.jalveno.app.sdk.api.explore.main.entity

sealed interface FirstBannerState {
  data object NoOne: FirstBannerState
  data object Loading: FirstBannerState
  data object ReferAFriend: FirstBannerState
  data object Safepal : FirstBannerState
  data object Alerts : FirstBannerState
  data object Xmas: FirstBannerState
}
