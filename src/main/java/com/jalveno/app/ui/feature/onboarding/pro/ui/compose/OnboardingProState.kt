/*
 * One immutable snapshot of the pro onboarding screen that OnboardingPro draws: top navigation,
 * current page index, progress bar and action buttons.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui.compose

import com.jalveno.app.compose.feature.onboarding.OnboardingButtonsState
import com.jalveno.app.compose.feature.onboarding.OnboardingProgressBarState
import com.jalveno.app.compose.feature.onboarding.OnboardingTopNavState

data class OnboardingProState(
    val topNavState: OnboardingTopNavState,
    val currentPageIndex: Int,
    val progressBarState: OnboardingProgressBarState,
    val actionButtonsState: OnboardingButtonsState
)
