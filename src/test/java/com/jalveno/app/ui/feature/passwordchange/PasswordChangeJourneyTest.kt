/*
 * Drives the running app through Settings, Account and the password-change screen against the stub
 * backend, and checks results both on screen and by logging in to the backend directly. One test
 * runs three rounds on the same account and screen stack: a wrong current password, a correct
 * change, then a change with TOTP enabled that goes through the code screen. Each round depends on
 * the one before, because the password typed as current is the one the last round set.
 */
package com.jalveno.app.ui.feature.passwordchange

import com.jalveno.app.R
import com.jalveno.app.features.settings.ui.account.AccountFragment
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.post
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.logIn
import com.jalveno.app.ui.feature.auth.settle
import com.jalveno.app.ui.feature.auth.typeInto
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.passwordchange.ui.PasswordChangeFragment
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.tapOn
import com.jalveno.app.ui.feature.text
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import toothpick.Toothpick

/** Account -> "Change password" in the running app: a wrong current password, a change, and one confirmed with a 2FA code. */
class PasswordChangeJourneyTest : AppJourney() {

    /**
     * True when the backend accepts this password for the test account, judged by an accessToken
     * in the login response; it proves the change reached the server and not just the UI.
     */
    private fun loginWorks(password: String) =
        server.post("/v3/auth/login", """{"email":"pc@example.com","password":"$password"}""").has("accessToken")

    @Test fun aChangeEndsBackOnAccountSignedIn() {
        server.newAccount("pc@example.com", "oldSecret1")
        val activity = startApp().get()
        logIn("pc@example.com", "oldSecret1")
        clickOn(text(R.string.Settings_Account))
        runUntil { visibleScreen(activity) is AccountFragment }
        clickOn(text(R.string.Account_ChangePassword))
        runUntil { visibleScreen(activity) is PasswordChangeFragment }

        // Field 0 is the current password and field 1 the new one, as the later calls use them.
        typeInto(0, "wrongSecret1")
        typeInto(1, "newSecret2xYz!")
        clickOn(text(R.string.continue_button))
        runUntil { settle(); shows(text(R.string.invalid_password_error)) }
        assertTrue(shows(text(R.string.invalid_password_error)))

        // Only the current password is retyped; the new one from the failed attempt stays in field
        // 1 and is what the next login check uses.
        typeInto(0, "oldSecret1")
        clickOn(text(R.string.continue_button))
        runUntil { visibleScreen(activity) is AccountFragment }
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is AccountFragment)
        runUntil { settle(); shows("pc@example.com") }
        assertTrue(shows("pc@example.com") && loginWorks("newSecret2xYz!"))

        // With 2FA on, the change waits for the code screen; its code ends the whole flow the same way.
        server.auth.enableTotp("pc@example.com")
        clickOn(text(R.string.Account_ChangePassword))
        runUntil { visibleScreen(activity) is PasswordChangeFragment }
        typeInto(0, "newSecret2xYz!")
        typeInto(1, "thirdSecret3xYz!")
        clickOn(text(R.string.continue_button))
        // Waits for any other screen, here the code screen, rather than naming it.
        runUntil { visibleScreen(activity) !is PasswordChangeFragment }
        // A wrong code is refused; the right one typed over it is not sent by itself: the button (a finger's tap) sends it.
        typeInto(0, "000000")
        runUntil { settle(); shows(text(R.string.code2fa_invalid_code)) }
        typeInto(0, server.auth.totp("pc@example.com"))
        tapOn(text(R.string.j2))
        runUntil { visibleScreen(activity) is AccountFragment }
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is AccountFragment)
        // The app-wide auth state must still be signed in after the 2FA-confirmed change.
        assertTrue(Toothpick.openScope("ENV_SCOPE").getInstance(AuthDataFeature::class.java).isLoggedIn())
        // NEED_2FA_CODE instead of a rejection shows the third password was accepted and that 2FA
        // is still on for the account.
        assertTrue(server.post("/v3/auth/login", """{"email":"pc@example.com","password":"thirdSecret3xYz!"}""").toString().contains("NEED_2FA_CODE"))
    }
}
