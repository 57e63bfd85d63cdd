/*
 * Creates an account on the stub server, logs in through Settings, then logs out from the Account
 * screen through its confirm dialog, which brings the welcome screen back. From the welcome's
 * secondary button the same credentials go through the auth screen's log-in tab. The test then
 * waits for Explore to be the visible screen and asserts it.
 */
package com.jalveno.app.ui.feature.auth

import com.jalveno.app.R
import com.jalveno.app.features.settings.ui.account.AccountFragment
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertTrue
import org.junit.Test

/** After a log-out the welcome (or onboarding) comes back; logging in from its "Sign up / Log in" ends on the tabs. */
class WelcomeLogInJourneyTest : AppJourney() {

    @Test fun aLogInFromTheWelcomeEndsOnTheTabs() {
        server.newAccount("wl@example.com", "oldSecret1")
        val activity = startApp().get()
        logIn("wl@example.com", "oldSecret1")
        clickOn(text(R.string.Settings_Account))
        runUntil { visibleScreen(activity) is AccountFragment }
        clickOn(text(R.string.Account_Logout))
        runUntil { shows(text(R.string.Account_Logout_Title)) }
        clickOn(text(R.string.Account_Logout_Confirm))
        // The welcome's secondary button appearing is the sign that the log-out finished.
        runUntil { shows(text(R.string.welcome_secondary_button)) }

        clickOn(text(R.string.welcome_secondary_button))
        logInOnAuthScreen("wl@example.com", "oldSecret1")
        runUntil { visibleScreen(activity) is ExploreMainFragment }
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is ExploreMainFragment)
    }
}
