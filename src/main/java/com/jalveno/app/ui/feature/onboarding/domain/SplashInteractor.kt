package com.jalveno.app.ui.feature.onboarding.domain

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import javax.inject.Inject

/**
 * Coordinates the splash and onboarding flow by delegating to the splash, auth data, deeplink and
 * onboarding features. Onboarding counts as possible only when no login method is stored and the
 * splash animation has finished.
 */
class SplashInteractor @Inject constructor(
    private val splashFeature: SplashFeature,
    private val authDataFeature: AuthDataFeature,
    private val deeplinkFeature: DeeplinkFeature,
    private val onboardingFeature: OnboardingFeature,
) {

    init {
        // This is computed once, at construction, so later changes to login or animation state are
        // not pushed to onboardingFeature from here.
        onboardingFeature.setPossible(shouldShowOnboarding())
    }

    @Suppress("MagicNumber")
    suspend fun awaitSplashDelay() {
        // Suspends while waiting for a deep link, bounded by a 1500 ms timeout.
        deeplinkFeature.waitForDeepLink(
            timeoutMs = 1500L
        )
    }

    fun hasDeeplink(): Boolean = deeplinkFeature.hasPendingLink()

    /**
     * This only clears the should-show flag and is separate from finishSplash, which ends the
     * animation.
     */
    fun hideSplash() = splashFeature.setShouldShow(shouldShow = false)

    fun showSplash() = splashFeature.startAnimation()

    fun finishSplash() = splashFeature.finishAnimation()

    fun shouldShowOnboarding(): Boolean {
        return authDataFeature.loginMethod == null &&
            splashFeature.isAnimationFinished()
    }
}
