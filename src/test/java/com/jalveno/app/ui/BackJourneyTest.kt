package com.jalveno.app.ui

import com.jalveno.app.R
import com.jalveno.app.features.settings.ui.account.AccountFragment
import com.jalveno.app.features.settings.ui.main.SettingsFragment
import com.jalveno.app.runFor
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import toothpick.Toothpick

/** The system's Back in the running app: the screen below comes back, as the routers' exit() has it. */
class BackJourneyTest : AppJourney() {

    @Test fun backFromAccountReturnsToSettings() {
        val activity = startApp().get()
        // Signed in: the first start's anonymous account upgraded by its e-mail's link.
        val env = Toothpick.openScope("ENV_SCOPE")
        env.getInstance(AuthSignUpFeature::class.java).signUp(SignUpParams("back@example.com", subscribe = false))
        runUntil { server.auth.lastMail("back@example.com") != null }
        val login = env.getInstance(AuthLoginFeature::class.java)
        login.login(LoginRequest.WithAnonymUpgradeConfirm("back@example.com", server.auth.lastMail("back@example.com")!!))
        runUntil { login.state.value == LoginState.Authorized }

        clickOn(text(R.string.bottom_navigation_settings))
        runFor(1_000)
        clickOn(text(R.string.Settings_Account))
        runFor(1_000)
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is AccountFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        runFor(1_000)
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is SettingsFragment)
        assertFalse(activity.isFinishing)
        assertEquals(LoginState.Authorized, login.state.value)
    }

    /** Settings -> Language -> Deutsch recreates the activity (its own recreate()); Back then still leaves the list. */
    @Test fun backAfterLanguageChangeReturnsToSettings() {
        val app = startApp()
        clickOn(text(R.string.bottom_navigation_settings))
        runUntil { shows(text(R.string.Settings_Language)) }
        clickOn(text(R.string.Settings_Language))
        runUntil { shows("Deutsch") }
        val before = app.get()
        // The host's recreate waits for the new window's first frame: frames run at once meanwhile (the pending one first).
        ShadowChoreographer.setPaused(false)
        runFor(200)
        clickOn("Deutsch")
        runUntil { app.get() !== before }
        ShadowChoreographer.setPaused(true)
        runFor(1_000)
        app.get().onBackPressedDispatcher.onBackPressed()
        runFor(1_000)
        assertTrue("${visibleScreen(app.get())}", visibleScreen(app.get()) is SettingsFragment)
    }
}
