package com.jalveno.app.ui.feature.welcome

import com.jalveno.app.R
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.drawn
import com.jalveno.app.ui.feature.firstStartLeftBy
import com.jalveno.app.ui.feature.text
import com.jalveno.app.ui.feature.welcome.ui.WelcomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** A first start in the welcome A/B test's New variant: the welcome screen. */
class WelcomeFirstStartJourneyTest : AppJourney() {

    @Test fun theWelcomesCloseReachesASession() {
        drawn(DefaultNewValue.New)
        assertTrue(firstStartLeftBy(text(R.string.welcome_close)) is WelcomeFragment)
    }
}
