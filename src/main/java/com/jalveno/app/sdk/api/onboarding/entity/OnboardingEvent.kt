/*
 * One-off onboarding signals: a skip notice and three navigation targets, each a singleton object.
 */
package com.jalveno.app.sdk.api.onboarding.entity

sealed interface OnboardingEvent {
    object OnboardingSkipped : OnboardingEvent
    object NavigateToBuy : OnboardingEvent
    object NavigateToExchange : OnboardingEvent
    object NavigateToExplore : OnboardingEvent
}
