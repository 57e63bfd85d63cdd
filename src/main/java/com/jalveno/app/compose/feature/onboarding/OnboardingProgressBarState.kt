/*
 * Segment width, segment count and filled-segment count for OnboardingProgressBar.
 */
package com.jalveno.app.compose.feature.onboarding

import androidx.compose.ui.unit.Dp

data class OnboardingProgressBarState(
    val progressBarWidth: Dp,
    val maxProgressCount: Int,
    val currentProgressStep: Int
)
