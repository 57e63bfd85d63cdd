/*
 * Immutable screen snapshot pairing the button setup with the chosen crypto answer, replaced
 * through copy.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.ui

import com.jalveno.app.compose.feature.onboarding.OnboardingButtonsState

internal data class StartJourneyViewState(
    val actionButtonsState: OnboardingButtonsState,
    val iHaveCryptoState: IHaveCryptoState,
)
