/*
 * Tests account deletion against the env server. Before each test a new account is created on the
 * server, and its user id and access token are stored through AuthDataFeature, so the feature acts
 * as that user. One test deletes with the right password and checks both the Success event and
 * that the server no longer finds the email. The other expects DeleteAccountException and the
 * account to remain.
 */
package com.jalveno.app.sdk.feature.deleteaccount

import com.hcaptcha.sdk.HCaptcha
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.settings.deleteaccount.DeleteAccountFeature
import com.jalveno.app.sdk.api.settings.deleteaccount.entity.DeleteAccountEvent
import com.jalveno.app.sdk.api.settings.deleteaccount.entity.DeleteAccountException
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.deleteaccount.di.deleteAccountModule
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.next
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteAccountFeatureTest {
    @get:Rule
    val env = MarketBackendEnv()
    /**
     * A getter, so it always reads the env's current server.
     */
    private val server get() = env.server
    /**
     * Lazy, so the scope and feature are built on first use inside the test, after the env rule is
     * applied; both modules share one scope.
     */
    private val scope by lazy { env.scope(authDataModule(), deleteAccountModule()) }
    private val feature by lazy { scope.getInstance(DeleteAccountFeature::class.java) }

    @Before
    fun signIn() {
        val session = server.newAccount("del@example.com", "secret123")
        val request = LoginRequest.WithEmailAndPassword("del@example.com", "secret123")
        // Stores the session's userId and accessToken as this user's auth data, tied to the email
        // and password login request.
        scope.getInstance(AuthDataFeature::class.java)
            .updateAuthData(request, UserAuthData(session.getString("userId"), session.getString("accessToken")))
    }

    @After
    fun tearDown() {
        // HCaptcha.testToken is static state, so it is reset to keep one test's token out of the
        // next.
        HCaptcha.testToken = null
    }

    @Test
    fun deletingWithThePasswordRemovesTheAccount() = runBlocking {
        // next is called before deleteAccount, so the wait on events is in place before the
        // deletion can emit anything.
        val event = next(feature.events())
        feature.deleteAccount("secret123")

        assertEquals(DeleteAccountEvent.Success, event.await())
        assertNull(server.auth.byEmail("del@example.com"))
    }

    @Test
    fun aWrongPasswordKeepsTheAccount() {
        // deleteAccount suspends, so runBlocking wraps it inside the lambda that assertThrows
        // expects to throw.
        assertThrows(DeleteAccountException::class.java) { runBlocking { feature.deleteAccount("wrong1234") } }
        assertNotNull(server.auth.byEmail("del@example.com"))
    }
}
