/*
 * Chooses whether to show the welcome flow and builds its first screen. shouldShowWelcome requires
 * no stored login method and a finished splash animation. createWelcomeScreen picks the onboarding
 * or welcome screen from the current A/B variant.
 */
package com.jalveno.app.ui.welcome

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.onboarding.entity.OnboardingParams
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

fun shouldShowWelcome(
    authDataFeature: AuthDataFeature,
    splashFeature: SplashFeature,
): Boolean {
    // A stored login method of any kind counts as a prior authorization, so returning users get
    // false here.
    val wasAuthorizedBefore = authDataFeature.loginMethod != null
    return !wasAuthorizedBefore && splashFeature.isAnimationFinished()
}

fun createWelcomeScreen(
    abTestsFeature: AbTestsFeature,
    uiWelcomeFeature: UiWelcomeFeature,
    uiOnboardingFeature: UiOnboardingFeature,
    shouldJumpToWelcome: Boolean,
    animation: Animation = ScreenAnimations.exitAnimation
): AnimatedScreen = when (abTestsFeature.observeVariant().value) {
    // The variant is read once from the observed value, so a later variant change does not rebuild
    // this screen.
    DefaultNewValue.Default -> {
        uiOnboardingFeature.getOnboardingScreen(OnboardingParams(shouldJumpToWelcome = shouldJumpToWelcome), animation)
    }
    DefaultNewValue.New -> {
        uiWelcomeFeature.createWelcomeScreen(animation)
    }
}
