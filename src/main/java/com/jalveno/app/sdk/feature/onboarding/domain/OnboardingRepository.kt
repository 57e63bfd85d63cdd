/*
 * Contract for the onboarding state store: an observable current state and a setter that replaces
 * it.
 */
package com.jalveno.app.sdk.feature.onboarding.domain

import com.jalveno.app.sdk.api.onboarding.entity.OnboardingState
import kotlinx.coroutines.flow.StateFlow

internal interface OnboardingRepository {

    val state: StateFlow<OnboardingState>

    fun setState(newState: OnboardingState)
}
