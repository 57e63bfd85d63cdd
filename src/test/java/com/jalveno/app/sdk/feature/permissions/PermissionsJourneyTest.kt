/*
 * Drives the launched app from whichever first screen shows up to the notifications prompt, then
 * uses Robolectric's activity shadow to check that pressing the prompt's enable button requests
 * exactly the POST_NOTIFICATIONS permission.
 */
package com.jalveno.app.sdk.feature.permissions

import android.Manifest
import com.jalveno.app.R
import com.jalveno.app.launchApp
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The notifications permission asked through the launcher the activity registers as it starts. */
class PermissionsJourneyTest : AppJourney() {

    @Test fun enableOnThePromptAsksTheSystem() {
        val activity = launchApp(millis = 0).get()
        val close = text(R.string.welcome_close)
        val skip = text(R.string.splash_skip)
        runUntil { shows(skip) || shows(close) }
        // Either the splash skip button or the welcome close button may come first, so the one on
        // screen is clicked.
        clickOn(if (shows(skip)) skip else close)
        val enable = text(R.string.enable_notifications_prompt_button)
        runUntil { shows(enable) }
        clickOn(enable)
        // The request may not be recorded at the click itself, so the test runs until the shadow
        // holds one before comparing.
        runUntil { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }
}
