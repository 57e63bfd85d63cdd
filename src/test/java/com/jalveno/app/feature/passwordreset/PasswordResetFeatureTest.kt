/*
 * Runs a password reset against the test backend for an account with TOTP enabled. The first
 * request, made without a code, fails with Need2FaException; the second, with the current code,
 * succeeds and sends a new mail. The feature then reports Sent with a resend end time at most 30 s
 * ahead. A feature built after Toothpick.reset() shows that same state and refuses to resend,
 * failing with Timeout.
 */
package com.jalveno.app.feature.passwordreset

import com.jalveno.app.feature.passwordreset.di.passwordResetFeatureModule
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature
import com.jalveno.app.sdk.api.auth.passwordreset.entity.EmailRequestState
import com.jalveno.app.sdk.api.auth.passwordreset.entity.Need2FaException
import com.jalveno.app.sdk.api.auth.passwordreset.entity.PasswordResetParams
import com.jalveno.app.sdk.api.auth.passwordreset.entity.ResetEmailResult
import com.jalveno.app.sdk.api.auth.passwordreset.entity.Timeout
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.newAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class PasswordResetFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * A function rather than a property, so each call builds the feature from the current scope;
     * after Toothpick.reset() it builds a new instance.
     */
    private fun feature() = env.scope(passwordResetFeatureModule()).getInstance(PasswordResetFeature::class.java)

    @Test
    fun mailsAResetLinkAfterThe2FaCodeAndHoldsTheResendFor30Seconds() = runBlocking {
        env.server.newAccount("two@example.com", "oldSecret1")
        env.server.auth.enableTotp("two@example.com")
        // The last mail before the reset, so the new link can be told apart from anything sent
        // earlier.
        val earlierMail = env.server.auth.lastMail("two@example.com")
        val feature = feature()
        assertEquals(EmailRequestState.NotSent, feature.state.value)

        val asked = feature.requestReset(PasswordResetParams("two@example.com")) as ResetEmailResult.Error
        assertTrue(asked.cause is Need2FaException)
        val code = env.server.auth.totp("two@example.com")
        assertEquals(ResetEmailResult.Success, feature.requestReset(PasswordResetParams("two@example.com", code)))
        val link = env.server.auth.lastMail("two@example.com")
        assertNotEquals(earlierMail, link)
        assertEquals("two@example.com", feature.getEmail())
        val sent = feature.state.value as EmailRequestState.Sent
        // The end time must lie 1 to 30,000 ms after now; checked right after sending, it is just
        // under 30,000.
        assertTrue(sent.timeoutEndMs - System.currentTimeMillis() in 1..30_000)

        // Within the 30 s nothing is sent, also from a feature built anew (the end time is kept in prefs).
        Toothpick.reset()
        val again = feature()
        assertEquals(sent, again.state.value)
        assertTrue((again.requestReset(PasswordResetParams("two@example.com", code)) as ResetEmailResult.Error).cause is Timeout)
        // The last mail is still the earlier link, so the refused request sent nothing.
        assertEquals(link, env.server.auth.lastMail("two@example.com"))
    }
}
