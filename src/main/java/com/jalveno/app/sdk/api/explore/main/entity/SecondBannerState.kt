/*
 * What the second banner slot shows: nothing, a loading placeholder, or one of three banners.
 */
package com.jalveno.app.sdk.api.explore.main.entity

sealed interface SecondBannerState {
  data object NoOne: SecondBannerState
  data object Loading: SecondBannerState
  data object OurFirstHello: SecondBannerState
  data object RateUs: SecondBannerState
  data object Questionnaire: SecondBannerState
}
