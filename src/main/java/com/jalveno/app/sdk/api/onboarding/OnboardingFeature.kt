package com.jalveno.app.sdk.api.onboarding

import com.jalveno.app.sdk.api.onboarding.entity.OnboardingState
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingEvent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 * Commands return Unit, so their effect is seen only through state and events.
 */
interface OnboardingFeature {
    val state: StateFlow<OnboardingState>
    val events: SharedFlow<OnboardingEvent>

    /** Whether buying is possible now. */
    fun setPossible(isPossible: Boolean)
    fun skip()
    /** The last onboarding screen was shown. */
    fun finish()
    /** Onboarding starts over: InProgress. */
    fun reset()
    fun openBuy()
    fun openExchange()
    fun openExplore()
}
