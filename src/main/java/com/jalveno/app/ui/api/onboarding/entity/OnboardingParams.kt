/*
 * Data-class holder of one flag, passed into getOnboardingScreen.
 */
package com.jalveno.app.ui.api.onboarding.entity

data class OnboardingParams(
    val shouldJumpToWelcome: Boolean
)
