/*
 * Supplies the onboarding entry screen as an AnimatedScreen whose factory builds a SplashFragment.
 * OnboardingParams are mapped to SplashScreenParams, and only shouldJumpToWelcome is carried over.
 */
package com.jalveno.app.ui.feature.onboarding

import androidx.fragment.app.Fragment
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.onboarding.entity.OnboardingParams
import com.jalveno.app.ui.feature.onboarding.ui.SplashFragment
import com.jalveno.app.ui.feature.onboarding.ui.SplashScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiIOnboardingFeatureImpl @Inject constructor(
) : UiOnboardingFeature {

    override fun getOnboardingScreen(
        params: OnboardingParams,
        animation: Animation,
    ): AnimatedScreen = AnimatedScreen(
        animation = animation,
    ) {
        // The fragment is built inside this lambda rather than when getOnboardingScreen is called,
        // so each run of the factory gets a new SplashFragment.
        createSplashFragment(params)
    }

    private fun createSplashFragment(params: OnboardingParams): Fragment {
        return SplashFragment.newInstance(
            params = params.splashParams()
        )
    }
}

/**
 * Public wrapper over the private mapper, so other code gets the same params that this feature
 * passes to the splash fragment.
 */
fun OnboardingParams.splashParams(): SplashScreenParams {
    return this.toSplashScreenParams()
}

private fun OnboardingParams.toSplashScreenParams(): SplashScreenParams {
    return SplashScreenParams(
        shouldJumpToWelcome = shouldJumpToWelcome
    )
}
