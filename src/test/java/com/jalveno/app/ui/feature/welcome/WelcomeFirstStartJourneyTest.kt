/*
 * Runs first starts with the welcome A/B test set to New: one leaves the welcome screen by its
 * close button and checks that this was the screen shown, and the other checks the navigation
 * bars' icon mode across pause and resume.
 */
package com.jalveno.app.ui.feature.welcome

import androidx.core.view.WindowInsetsControllerCompat
import com.jalveno.app.R
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.drawn
import com.jalveno.app.ui.feature.firstStartLeftBy
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.text
import com.jalveno.app.launchApp
import com.jalveno.app.ui.feature.welcome.ui.WelcomeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A first start in the welcome A/B test's New variant: the welcome screen. */
class WelcomeFirstStartJourneyTest : AppJourney() {

    @Test fun theWelcomesCloseReachesASession() {
        // Set before launch so the first start draws the New variant.
        drawn(DefaultNewValue.New)
        assertTrue(firstStartLeftBy(text(R.string.welcome_close)) is WelcomeFragment)
    }

    @Test fun pauseGivesBackTheNavigationBarsOwnIconMode() {
        drawn(DefaultNewValue.New)
        val app = launchApp(millis = 0)
        runUntil { shows(text(R.string.welcome_close)) }
        val bars = app.get().window.let { WindowInsetsControllerCompat(it, it.decorView) }
        app.pause()
        // Values set while paused stand for whatever the window had outside this screen.
        bars.isAppearanceLightStatusBars = true
        bars.isAppearanceLightNavigationBars = false
        app.resume()
        app.pause()
        // The false set before the resume is back after the next pause, whatever the screen
        // applied in between.
        assertFalse(bars.isAppearanceLightNavigationBars)
    }
}
