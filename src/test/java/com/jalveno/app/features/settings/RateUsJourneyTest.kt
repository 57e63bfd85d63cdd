package com.jalveno.app.features.settings

import com.jalveno.app.R
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.settle
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.tapOn
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Settings -> Rate us in the running app, where no in-app review is offered. */
class RateUsJourneyTest : AppJourney() {

    /** The Rate us screen's button, tapped as a finger taps it, opens the app's store listing. */
    @Test fun rateUsOpensTheStoreListing() {
        val activity = startApp().get()
        clickOn(text(R.string.Settings_Title))
        runUntil { settle(); shows(text(R.string.Settings_RateUs)) }
        clickOn(text(R.string.Settings_RateUs))
        runUntil { settle(); shows(text(R.string.rate_us_title)) }
        tapOn(text(R.string.rate_us_button))
        runUntil { settle(); shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://play.google.com/store/apps/details?id=com.jalveno.app", shadowOf(activity).nextStartedActivity?.dataString)
    }
}
