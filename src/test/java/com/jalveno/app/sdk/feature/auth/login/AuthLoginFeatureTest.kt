/*
 * Runs AuthLoginFeature against the backend from MarketBackendEnv, with auth data, account info
 * and refer-a-friend modules installed. Google sign-in is bound to a GoogleFeature whose signIn
 * returns whatever googleAccount holds. Every login goes through the login helper, which asks for
 * the next event before starting, then checks the event, the LoginState, and what AuthDataFeature
 * and the server hold afterwards. The cases are: anonymous login, a second factor, a captcha
 * answered with a test token, a wrong password, Google sign-up and logout.
 */
package com.jalveno.app.sdk.feature.auth.login

import com.hcaptcha.sdk.HCaptcha
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.InvalidUserOrPasswordException
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.login.entity.Need2FaException
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.api.google.data.GoogleUserData
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.auth.login.di.authLoginFeatureModule
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class AuthLoginFeatureTest {
    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server
    /**
     * Set by a test before a Google login; signOut clears it.
     */
    private var googleAccount: GoogleUserData? = null
    private val scope by lazy { env.scope(
        authDataModule(), authLoginFeatureModule(), accountInfoFeatureModule(), referAFriendFeatureModule("ReferAFriend"),
        module {
            // Only signIn and signOut are overridden; other GoogleFeature members go to the stub.
            bind<GoogleFeature>().toInstance(object : GoogleFeature by only() {
                override suspend fun signIn() = googleAccount
                override suspend fun signOut() { googleAccount = null }
            })
        },
    ) }
    private val feature by lazy { scope.getInstance(AuthLoginFeature::class.java) }
    private val authData by lazy { scope.getInstance(AuthDataFeature::class.java) }

    @After
    fun tearDown() {
        // HCaptcha.testToken is set on the class, so it is cleared after every test to keep it out
        // of the next one.
        HCaptcha.testToken = null
    }

    private fun login(request: LoginRequest): LoginEvent = runBlocking {
        // The awaited event is requested before login starts, so the result emitted by the call is
        // the one returned.
        val event = next(feature.events)
        feature.login(request)
        event.await()
    }

    @Test
    fun anonymousLoginKeepsItsTokenForLaterCalls() = runBlocking {
        assertTrue(login(LoginRequest.Anonym) is LoginEvent.Success)
        assertEquals(LoginState.AuthorizedAnonym, feature.state.value)
        assertTrue(authData.isAnonymous())

        val accountInfo = scope.getInstance(AccountInfoFeature::class.java)
        val event = next(accountInfo.events())
        // skipCache makes the account info come from the server, using the anonymous token stored
        // by login.
        accountInfo.refresh(skipCache = true)
        assertEquals(AccountInfoEvent.Success, event.await())
        // The server's account for the stored token has the same id as the user id kept locally.
        assertEquals(server.auth.accountOf(authData.getAccessToken())?.id?.toString(), authData.getUserId())
    }

    @Test
    fun aSecondFactorIsAskedForThenTakenWithTheCode() {
        server.newAccount("two@example.com", "secret123")
        server.auth.enableTotp("two@example.com")

        val first = login(LoginRequest.WithEmailAndPassword("two@example.com", "secret123"))
        // Without a code the attempt fails with Need2FaException and leaves the state
        // Unauthorized.
        assertTrue((first as LoginEvent.Error).error is Need2FaException)
        assertEquals(LoginState.Unauthorized, feature.state.value)

        // A current one-time code from the server for this account.
        val code = server.auth.totp("two@example.com")
        assertTrue(login(LoginRequest.WithEmailAndPassword("two@example.com", "secret123", code)) is LoginEvent.Success)
        assertEquals(LoginState.Authorized, feature.state.value)
        // Account data may arrive after the success event, so the test waits up to 5 seconds for
        // the email to appear.
        runBlocking { withTimeout(5_000) { authData.accountData.first { it.email == "two@example.com" } } }
    }

    @Test
    fun aCaptchaDemandIsSolvedAndTheLoginRetried() {
        server.newAccount("cap@example.com", "secret123")
        // Every login now meets a captcha demand; the test token answers it and the login is
        // expected to succeed on retry.
        server.auth.captchaAlways = true
        HCaptcha.testToken = "captcha-1"

        assertTrue(login(LoginRequest.WithEmailAndPassword("cap@example.com", "secret123")) is LoginEvent.Success)
    }

    @Test
    fun aWrongPasswordIsReported() {
        server.newAccount("bad@example.com", "secret123")

        val event = login(LoginRequest.WithEmailAndPassword("bad@example.com", "wrong1234"))
        assertTrue((event as LoginEvent.Error).error is InvalidUserOrPasswordException)
    }

    @Test
    fun googleLoginSignsTheAccountInAndKeepsItsProfile() {
        googleAccount = GoogleUserData("google-token", "Ada Lovelace", "Ada", "ada@example.com")
        // Links the Google token to the email on the server so that sign-up finds an identity.
        server.auth.addGoogleIdentity("google-token", "ada@example.com")

        assertTrue(login(LoginRequest.GoogleSignUp) is LoginEvent.Success)
        // The full name kept in account data is the one from GoogleUserData.
        runBlocking { withTimeout(5_000) { authData.accountData.first { it.fullName == "Ada Lovelace" } } }
        assertTrue(authData.isAuthorized())
    }

    @Test
    fun logoutEndsTheSessionOnTheServerAndHere() = runBlocking {
        login(LoginRequest.Anonym)
        val token = authData.getAccessToken()

        val event = next(feature.events)
        feature.logout()
        // Logging out of an anonymous session still reports isAnonymFlow false and isLogoutOnError
        // false.
        assertEquals(LoginEvent.SuccessLogout(isAnonymFlow = false, isLogoutOnError = false), event.await())
        assertEquals(LoginState.Unauthorized, feature.state.value)
        assertNull(authData.getAccessToken())
        // The old token no longer maps to any account on the server.
        assertNull(server.auth.accountOf(token))
    }
}
