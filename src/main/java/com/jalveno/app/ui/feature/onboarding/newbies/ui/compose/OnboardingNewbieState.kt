/*
 * Holds the immutable input for OnboardingNewbie. The nav and button states go straight to their
 * composables, and currentPageIndex sets both the pager's starting page and its scroll target.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui.compose

import com.jalveno.app.compose.feature.onboarding.OnboardingButtonsState
import com.jalveno.app.compose.feature.onboarding.OnboardingTopNavState

data class OnboardingNewbieState(
    val topNavState: OnboardingTopNavState,
    val currentPageIndex: Int,
    val actionButtonsState: OnboardingButtonsState,
    /** Passed to the wallet promo page. */
    val isABWalletAvailable: Boolean,
)
