/*
 * Drives the password-change feature against the test backend. An account is created and its
 * access token set on the env, and each change call then waits for the feature's next event. One
 * test goes through the 2FA round trip: the first attempt fails with Need2FaException carrying
 * params to retry with a code. The other test forces a captcha and supplies its token, then checks
 * the errors for a wrong current password and a wrong 2FA code. Outcomes are confirmed by logging
 * in on the server.
 */
package com.jalveno.app.feature.passwordchange

import com.jalveno.app.feature.passwordchange.di.passwordChangeFeatureModule
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature
import com.jalveno.app.sdk.api.settings.passwordchange.entity.Invalid2FaCodeException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.InvalidPasswordException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.Need2FaException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeEvent
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeState
import com.hcaptcha.sdk.HCaptcha
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.post
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordChangeFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    private val feature by lazy { env.scope(passwordChangeFeatureModule()).getInstance(PasswordChangeFeature::class.java) }

    @After
    fun tearDown() {
        // HCaptcha.testToken is static, so it is cleared after each test to keep one test's token
        // out of the next.
        HCaptcha.testToken = null
    }

    private fun signIn(password: String) {
        env.token = env.server.newAccount("two@example.com", password).getString("accessToken")
    }

    private fun change(params: PasswordChangeParams): PasswordChangeEvent = runBlocking {
        // UNDISPATCHED starts collecting before changePassword runs, so an event emitted during
        // the call is not missed. The 10-second timeout turns a missing event into a failure
        // instead of a hang.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { feature.events.first() } }
        feature.changePassword(params)
        event.await() as PasswordChangeEvent
    }

    private fun canLogIn(password: String) =
        env.server.post("/v3/auth/login", """{"email":"two@example.com","password":"$password","totp":"${env.server.auth.totp("two@example.com")}"}""")
            .has("accessToken")

    @Test
    fun changesThePasswordConfirmedWithThe2FaCode() {
        signIn("oldSecret1")
        env.server.auth.enableTotp("two@example.com")

        val asked = change(PasswordChangeParams("oldSecret1", "newSecret2")) as PasswordChangeEvent.Error
        val need2Fa = asked.error as Need2FaException
        // Retries with the params taken from the exception, filling in only the code, which comes
        // from the server's current TOTP.
        assertEquals(PasswordChangeEvent.Success, change(need2Fa.params.copy(code2Fa = env.server.auth.totp("two@example.com"))))

        assertEquals(PasswordChangeState.Idle, feature.state.value)
        assertTrue(canLogIn("newSecret2"))
    }

    @Test
    fun retriesWithASolvedCaptchaAndReportsWrongPasswordsAndCodes() {
        signIn("oldSecret1")
        env.server.auth.captchaAlways = true
        HCaptcha.testToken = "captcha-1"
        val wrong = change(PasswordChangeParams("notMine1", "newSecret2")) as PasswordChangeEvent.Error
        assertTrue(wrong.error is InvalidPasswordException)

        env.server.auth.captchaAlways = false
        env.server.auth.enableTotp("two@example.com")
        // Sent without a code now that TOTP is on; the event it produces is not checked.
        change(PasswordChangeParams("oldSecret1", "newSecret2"))
        val badCode = change(PasswordChangeParams("oldSecret1", "newSecret2", code2Fa = "000000")) as PasswordChangeEvent.Error
        assertTrue(badCode.error is Invalid2FaCodeException)
        // The old password still logs in, so neither failed attempt changed it.
        assertTrue(canLogIn("oldSecret1"))
    }
}
