/*
 * The possible onboarding states: NotStarted, InProgress, Finished or Unavailable.
 */
package com.jalveno.app.sdk.api.onboarding.entity

enum class OnboardingState {
    NotStarted,
    InProgress,
    Finished,
    Unavailable
}
