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

    fun setPossible(isPossible: Boolean)
    fun start()
    fun showNext()
    fun skip()
    fun finish()
    fun restart()
    fun reset()
}
