package com.jalveno.app.ui.feature.onboarding

import com.jalveno.app.ui.api.onboarding.entity.OnboardingParams
import com.jalveno.app.ui.feature.onboarding.ui.SplashScreenParams

fun OnboardingParams.splashParams(): SplashScreenParams {
    return this.toSplashScreenParams()
}

/**
 * Only shouldJumpToWelcome is copied into the splash params.
 */
private fun OnboardingParams.toSplashScreenParams(): SplashScreenParams {
    return SplashScreenParams(
        shouldJumpToWelcome = shouldJumpToWelcome
    )
}
