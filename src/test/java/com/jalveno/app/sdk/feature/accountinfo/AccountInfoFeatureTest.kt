package com.jalveno.app.sdk.feature.accountinfo

import backend.BackendServer
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.RatesStatus
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoEvent
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.post
import com.jalveno.app.sdk.feature.sdkScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class AccountInfoFeatureTest {
    private val server = BackendServer.start(0)
    private val scope = sdkScope(server, accountInfoFeatureModule())
    private val authData = scope.getInstance(AuthDataFeature::class.java)
    private val feature = scope.getInstance(AccountInfoFeature::class.java)

    @After
    fun tearDown() {
        Toothpick.reset()
        server.stop()
    }

    @Test
    fun refreshWritesTheServersAccountIntoAuthData() = runBlocking {
        val answer = server.post("/v3/auth/anon/signup", """{"abHint":true}""")
        authData.updateAuthData(LoginRequest.Anonym, UserAuthData(answer.getString("userId"), answer.getString("accessToken")))

        val event = next(feature.events())
        feature.refresh(skipCache = true)

        assertEquals(AccountInfoEvent.Success, event.await())
        assertTrue(authData.isLoggedIn())
        val account = authData.accountData.value
        assertTrue(account.isParticipantOfRatesAbTest)
        assertEquals(RatesStatus.Usual, account.ratesStatus)
    }

    @Test
    fun refreshWithoutAnAccountReportsTheError() = runBlocking {
        val event = next(feature.events())
        feature.refresh(skipCache = true)

        assertTrue(event.await() is AccountInfoEvent.Error)
    }
}
