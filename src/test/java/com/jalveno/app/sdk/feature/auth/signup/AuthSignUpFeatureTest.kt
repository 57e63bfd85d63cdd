/*
 * Drives sign-up against the test market backend held by MarketBackendEnv, then confirms it
 * through the login feature. Both features come from one lazily built Toothpick scope, so they
 * share the auth data, referral and login bindings. The signUp and login helpers block the test
 * thread until the next event each request emits. The mailed value is read back from the backend's
 * auth side and passed to login. The backend's stored account is then checked: the referrer on a
 * fresh account, and the kept user id on an upgraded anonymous one.
 */
package com.jalveno.app.sdk.feature.auth.signup

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpEmailIsAlreadyRegisteredException
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpEvent
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpState
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.auth.login.di.authLoginFeatureModule
import com.jalveno.app.sdk.feature.auth.signup.di.authSignUpFeatureModule
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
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
class AuthSignUpFeatureTest {
    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server
    /**
     * Built on first use inside a test, after the rule has set env up; every feature the tests
     * take comes from this one scope.
     */
    private val scope by lazy { env.scope(
        authDataModule(), authSignUpFeatureModule(), authLoginFeatureModule(), referAFriendFeatureModule("ReferAFriend"),
        module { bind<GoogleFeature>().toInstance(only()) },
    ) }
    private val signUp by lazy { scope.getInstance(AuthSignUpFeature::class.java) }
    private val login by lazy { scope.getInstance(AuthLoginFeature::class.java) }

    /**
     * Shares its name with the signUp property, which is the feature used inside. It waits for
     * FirstRequestSuccess, then up to 5 seconds for the state to reach WaitTimer. The tests read
     * the mail only after this returns.
     */
    private fun signUp(email: String) = runBlocking {
        // The next event is asked for before the request goes out, so the awaited event is one
        // that follows the request.
        val event = next(signUp.getEvents())
        signUp.signUp(SignUpParams(email, subscribe = true))
        assertEquals(SignUpEvent.FirstRequestSuccess, event.await())
        withTimeout(5_000) { signUp.getState().first { it is SignUpState.WaitTimer } }
    }

    private fun login(request: LoginRequest): LoginEvent = runBlocking {
        val event = next(login.events)
        login.login(request)
        event.await()
    }

    @Test
    fun theMailedCodeConfirmsTheRegistrationOfTheReferredUser() {
        val friend = server.newAccount("friend@example.com", "secret123").getString("userId")
        // The referrer id is submitted before sign-up starts. The last assertion then expects the
        // new account's referredBy to equal this user id parsed as a Long.
        scope.getInstance(ReferAFriendFeature::class.java).submitReferrerId(friend)

        signUp("new@example.com")
        val code = server.auth.lastMail("new@example.com")!!

        assertTrue(login(LoginRequest.WithRegistrationConfirmCode("new@example.com", code)) is LoginEvent.Success)
        assertEquals(LoginState.Authorized, login.state.value)
        assertEquals(friend.toLong(), server.auth.byEmail("new@example.com")?.referredBy)
    }

    @Test
    fun anAnonymousAccountIsUpgradedThroughTheMailedLink() {
        // Signing in anonymously first gives the user id that the upgraded account must keep, as
        // the last assertion checks by email.
        login(LoginRequest.Anonym)
        val userId = scope.getInstance(AuthDataFeature::class.java).getUserId()

        signUp("anon@example.com")
        val token = server.auth.lastMail("anon@example.com")!!

        assertEquals(LoginEvent.SuccessAnonymUpgradeConfirm, login(LoginRequest.WithAnonymUpgradeConfirm("anon@example.com", token)))
        assertEquals(LoginState.Authorized, login.state.value)
        assertEquals(userId, server.auth.byEmail("anon@example.com")?.id?.toString())
    }

    @Test
    fun aTakenAddressIsReported() = runBlocking {
        server.newAccount("taken@example.com", "secret123")

        // No event helper is used here: the test waits on state alone, up to 5 seconds, for Error.
        signUp.signUp(SignUpParams("taken@example.com", subscribe = false))

        val error = withTimeout(5_000) { signUp.getState().first { it is SignUpState.Error } }
        assertTrue((error as SignUpState.Error).t is SignUpEmailIsAlreadyRegisteredException)
    }
}
