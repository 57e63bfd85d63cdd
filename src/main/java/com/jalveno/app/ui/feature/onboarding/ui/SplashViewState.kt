/*
 * Flags SplashFragment reads to choose its transitions and button loading states.
 */
package com.jalveno.app.ui.feature.onboarding.ui

data class SplashViewState(
  val shouldShowIntro: Boolean,
  val isPrimaryButtonLoading: Boolean,
  val isSkipButtonLoading: Boolean,
)
