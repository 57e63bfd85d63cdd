package com.jalveno.app.feature.passwordchange

import com.jalveno.app.feature.passwordchange.di.passwordChangeFeatureModule
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature
import com.jalveno.app.sdk.api.settings.passwordchange.entity.Invalid2FaCodeException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.InvalidPasswordException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.Need2FaException
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeEvent
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class PasswordChangeFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    private val solved = ArrayList<String>()

    private val feature by lazy {
        env.scope(passwordChangeFeatureModule(), module {
            bind<CaptchaFeature>().toInstance(object : CaptchaFeature {
                override suspend fun solve() = "captcha-${solved.size}".also { solved += it }
            })
        }).getInstance(PasswordChangeFeature::class.java)
    }

    private fun change(params: PasswordChangeParams): PasswordChangeEvent = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { feature.events.first() } }
        feature.changePassword(params)
        event.await() as PasswordChangeEvent
    }

    private fun canLogIn(password: String) =
        env.post("/v3/auth/login", """{"email":"two@example.com","password":"$password","totp":"${env.server.auth.totp("two@example.com")}"}""")
            .has("accessToken")

    @Test
    fun changesThePasswordConfirmedWithThe2FaCode() {
        env.signIn("two@example.com", "oldSecret1")
        env.server.auth.enableTotp("two@example.com")

        val asked = change(PasswordChangeParams("oldSecret1", "newSecret2")) as PasswordChangeEvent.Error
        val need2Fa = asked.error as Need2FaException
        assertEquals(PasswordChangeEvent.Success, change(need2Fa.params.copy(code2Fa = env.server.auth.totp("two@example.com"))))

        assertEquals(PasswordChangeState.Idle, feature.state.value)
        assertTrue(canLogIn("newSecret2"))
    }

    @Test
    fun retriesWithASolvedCaptchaAndReportsWrongPasswordsAndCodes() {
        env.signIn("two@example.com", "oldSecret1")
        env.server.auth.captchaAlways = true
        val wrong = change(PasswordChangeParams("notMine1", "newSecret2")) as PasswordChangeEvent.Error
        assertTrue(wrong.error is InvalidPasswordException)
        assertEquals(listOf("captcha-0"), solved)

        env.server.auth.captchaAlways = false
        env.server.auth.enableTotp("two@example.com")
        change(PasswordChangeParams("oldSecret1", "newSecret2"))
        val badCode = change(PasswordChangeParams("oldSecret1", "newSecret2", code2Fa = "000000")) as PasswordChangeEvent.Error
        assertTrue(badCode.error is Invalid2FaCodeException)
        assertTrue(canLogIn("oldSecret1"))
    }
}
