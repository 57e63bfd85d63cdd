/*
 * Checks the account info feature against the backend server with the real auth data module, so
 * the outcome of a refresh shows both as an event and in AuthDataFeature. The env is not signed
 * in. The first test signs up an anonymous account itself and writes it into auth data; the second
 * refreshes with no account. Each test subscribes with next before calling refresh, so the event
 * it emits is not missed.
 */
package com.jalveno.app.sdk.feature.accountinfo

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.RatesStatus
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.post
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountInfoFeatureTest {
    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server
    /**
     * authDataModule is installed ahead of the env's bindings, so its AuthDataFeature is the one
     * the scope keeps.
     */
    private val scope by lazy { env.scope(authDataModule(), accountInfoFeatureModule()) }
    private val authData by lazy { scope.getInstance(AuthDataFeature::class.java) }
    private val feature by lazy { scope.getInstance(AccountInfoFeature::class.java) }

    @Test
    fun refreshWritesTheServersAccountIntoAuthData() = runBlocking {
        // Signed up with abHint set; the final checks expect the account to take part in the rates
        // test.
        val answer = server.post("/v3/auth/anon/signup", """{"abHint":true}""")
        authData.updateAuthData(LoginRequest.Anonym, UserAuthData(answer.getString("userId"), answer.getString("accessToken")))

        // Collection starts before refresh, so its event cannot slip past; the wait is limited to
        // ten seconds.
        val event = next(feature.events())
        feature.refresh(skipCache = true)

        // Success, after which auth data holds the refreshed account.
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

        // With no account signed in, refresh reports an Error event.
        assertTrue(event.await() is AccountInfoEvent.Error)
    }
}
