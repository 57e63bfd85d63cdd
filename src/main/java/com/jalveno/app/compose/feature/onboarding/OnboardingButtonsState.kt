/*
 * Inputs for OnboardingButtons; a null secondaryButtonText drops the second button.
 */
package com.jalveno.app.compose.feature.onboarding

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

data class OnboardingButtonsState(
    val primaryButtonText: TextResource,
    val primaryButtonState: ButtonState,
    val secondaryButtonText: TextResource?
)
