/*
 * A null progressBarState drops the bar; the skip button is always shown.
 */
package com.jalveno.app.compose.feature.onboarding

import com.jalveno.app.base.resources.TextResource

data class OnboardingTopNavState(
    val hasBackButton: Boolean,
    val progressBarState: OnboardingProgressBarState?,
    val skipButtonText: TextResource
)
