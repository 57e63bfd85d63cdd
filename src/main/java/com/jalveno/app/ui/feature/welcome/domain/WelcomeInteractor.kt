/*
 * Puts the splash, auth data, deep link and onboarding features behind small calls used by the
 * welcome flow. Splash control and the deep link checks pass straight through to their features.
 * Onboarding counts as possible only when no login method is stored and the splash animation has
 * finished.
 */
package com.jalveno.app.ui.feature.welcome.domain

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import javax.inject.Inject

@Suppress("PropertyName", "PrivateVarName")
class WelcomeInteractor
    @Inject
    constructor(
        private val splashFeature: SplashFeature,
        private val authDataFeature: AuthDataFeature,
        private val deeplinkFeature: DeeplinkFeature,
        private val onboardingFeature: OnboardingFeature,
    ) {
        // Runs once, when the instance is constructed, so the onboarding flag reflects auth and
        // splash state at that moment and is not recomputed here afterwards; both features must
        // already be usable when the interactor is first resolved.
        init {
            onboardingFeature.setPossible(shouldShowOnboarding())
        }

        suspend fun awaitSplashDelay() {
            deeplinkFeature.waitForDeepLink(1500L)
        }

        fun isDeeplinkHandled() = deeplinkFeature.hasPendingLink()

        fun hideSplash() = splashFeature.setShouldShow(false)

        fun showSplash() = splashFeature.startAnimation()

        fun finishSplash() = splashFeature.finishAnimation()

        fun shouldShowOnboarding() =
            authDataFeature.loginMethod == null &&
                splashFeature.isAnimationFinished()
    }
