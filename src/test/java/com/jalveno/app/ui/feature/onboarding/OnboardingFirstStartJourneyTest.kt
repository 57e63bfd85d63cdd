package com.jalveno.app.ui.feature.onboarding

import com.jalveno.app.R
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.drawn
import com.jalveno.app.ui.feature.firstStartLeftBy
import com.jalveno.app.ui.feature.onboarding.ui.SplashFragment
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertTrue
import org.junit.Test

/** A first start in the welcome A/B test's Default variant: the onboarding's splash, then its intro. */
class OnboardingFirstStartJourneyTest : AppJourney() {

    @Test fun theIntrosSkipReachesASession() {
        drawn(DefaultNewValue.Default)
        assertTrue(firstStartLeftBy(text(R.string.splash_skip)) is SplashFragment)
    }
}
