package com.jalveno.app.sdk.feature.deleteaccount

import backend.BackendServer
import com.hcaptcha.sdk.HCaptcha
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.settings.deleteaccount.DeleteAccountFeature
import com.jalveno.app.sdk.api.settings.deleteaccount.entity.DeleteAccountEvent
import com.jalveno.app.sdk.api.settings.deleteaccount.entity.DeleteAccountException
import com.jalveno.app.sdk.feature.deleteaccount.di.deleteAccountModule
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.sdkScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class DeleteAccountFeatureTest {
    private val server = BackendServer.start(0)
    private val scope = sdkScope(server, deleteAccountModule())
    private val feature = scope.getInstance(DeleteAccountFeature::class.java)

    @Before
    fun signIn() {
        val session = server.newAccount("del@example.com", "secret123")
        val request = LoginRequest.WithEmailAndPassword("del@example.com", "secret123")
        scope.getInstance(AuthDataFeature::class.java)
            .updateAuthData(request, UserAuthData(session.getString("userId"), session.getString("accessToken")))
    }

    @After
    fun tearDown() {
        HCaptcha.testToken = null
        Toothpick.reset()
        server.stop()
    }

    @Test
    fun deletingWithThePasswordRemovesTheAccount() = runBlocking {
        val event = next(feature.events())
        feature.deleteAccount("secret123")

        assertEquals(DeleteAccountEvent.Success, event.await())
        assertNull(server.auth.byEmail("del@example.com"))
    }

    @Test
    fun aCaptchaDemandIsSolvedAndTheCallRetriedWithItsToken() = runBlocking {
        server.auth.captchaAlways = true
        HCaptcha.testToken = "captcha-1"

        feature.deleteAccount("secret123")

        assertNull(server.auth.byEmail("del@example.com"))
    }

    @Test
    fun aWrongPasswordKeepsTheAccount() {
        assertThrows(DeleteAccountException::class.java) { runBlocking { feature.deleteAccount("wrong1234") } }
        assertNotNull(server.auth.byEmail("del@example.com"))
    }
}
