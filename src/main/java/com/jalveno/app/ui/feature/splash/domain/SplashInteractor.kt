/*
 * Decides whether to show onboarding by combining login state, a pending deeplink and two stored
 * click flags. It also passes splash start and end through to SplashFeature. Once a mark method
 * sets a flag, nothing here clears it, so onboarding stays suppressed from then on.
 */
package com.jalveno.app.ui.feature.splash.domain

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import javax.inject.Inject

class SplashInteractor @Inject constructor(
    private val splashFeature: SplashFeature,
    private val authDataFeature: AuthDataFeature,
    private val deeplinkFeature: DeeplinkFeature,
    private val splashDataRepository: SplashDataRepository
) {

    /**
     * All four checks must be negative; for example, a logged-out user with no flags set but a
     * pending deeplink gets false.
     */
    fun shouldShowOnboarding(): Boolean =
        !authDataFeature.isLoggedIn() &&
                !splashDataRepository.isCreateAccountClicked &&
                !splashDataRepository.isSkipClicked &&
                !hasPendingDeeplink()

    fun hasPendingDeeplink(): Boolean =
        deeplinkFeature.hasPendingDeeplink()

    fun onSplashStart() = splashFeature.onSplashStart()

    fun onSplashEnd() = splashFeature.onSplashEnd()

    fun markCreateAccountClicked() {
        splashDataRepository.isCreateAccountClicked = true
    }

    fun markSkipClicked() {
        splashDataRepository.isSkipClicked = true
    }
}
