/*
 * Drives the running app from Settings to the auth screen's Google button, then acts as Google's
 * sign-in activity by answering its started-for-result intent with an OK result carrying a
 * signed-in account. The stub server is given the same token and email first, so the app's
 * exchange of that token can succeed. The test then checks four things: the success text, the
 * return to Settings with its Account entry, the logged-in state read from the ENV_SCOPE scope,
 * and the server's record for the email.
 */
package com.jalveno.app.ui.feature.auth

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jalveno.app.R
import com.jalveno.app.features.settings.ui.main.SettingsFragment
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/** "Continue with Google" in the running app, with the sign-in result handed back as Google's activity returns it. */
class GoogleSignInJourneyTest : AppJourney() {

    @Test fun continueWithGoogleSignsInAndClosesTheAuthFlow() {
        server.auth.addGoogleIdentity("google-id-token", "google@example.com")
        val activity = startApp().get()
        clickOn(text(R.string.Settings_Title))
        runUntil { shows(text(R.string.Settings_Login)) }
        clickOn(text(R.string.Settings_Login))
        runUntil { shows(text(R.string.auth_continue_with_google)) }
        clickOn(text(R.string.auth_continue_with_google))
        // Clicking Google only starts an activity for a result, which the shadow records; nothing
        // moves on until the test answers it.
        runUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }

        // The sign-in activity answers with the account it signed in (GoogleSignIn reads it from this extra).
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // A negative request code would mean the activity was not started for a result; the intent
        // is put in the failure message.
        assertTrue("${signIn.intent}", signIn.requestCode >= 0)
        // The token and email match the identity given to the server above; expirationTime is
        // Long.MAX_VALUE / 1000, which multiplied by 1000 still fits in a Long.
        val account = GoogleSignInAccount.zab(
            """{"tokenId":"google-id-token","email":"google@example.com","expirationTime":"${Long.MAX_VALUE / 1000}",""" +
                """"obfuscatedIdentifier":"g1","grantedScopes":[]}"""
        )
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        runUntil { shows(text(R.string.auth_success)) }
        // The success text alone does not show that the auth flow closed, so the test also waits
        // for Settings to be the visible screen.
        runUntil { visibleScreen(activity) is SettingsFragment }
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is SettingsFragment)
        runUntil { settle(); shows(text(R.string.Settings_Account)) }
        assertTrue(shows(text(R.string.Settings_Account)))
        val authData = Toothpick.openScope("ENV_SCOPE").getInstance(AuthDataFeature::class.java)
        assertTrue(authData.isLoggedIn())
        assertEquals("google@example.com", server.auth.byEmail("google@example.com")?.email)
    }
}
