/*
 * Returns the onboarding AnimatedScreen configured by OnboardingParams; the caller must pass the
 * animation because no default is declared.
 */
package com.jalveno.app.ui.api.onboarding

import com.jalveno.app.ui.api.onboarding.entity.OnboardingParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiOnboardingFeature {
    fun getOnboardingScreen(
        params: OnboardingParams,
        animation: Animation
    ): AnimatedScreen
}
