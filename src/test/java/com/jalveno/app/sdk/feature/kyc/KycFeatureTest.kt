/*
 * Tests KycFeature against the stub backend. After an anonymous sign-up the token loads, and start
 * hands it to the verification SDK. Without a session the load fails with a recoverable error,
 * start emits no event, and dismiss loads the token again. The scope joins auth data, KYC and
 * locale settings, with locales fixed to en-GB. signIn stores the backend's user id and access
 * token through AuthDataFeature, so later requests carry them. Token states are awaited through
 * awaitToken, which gives up after five seconds.
 */
package com.jalveno.app.sdk.feature.kyc

import android.app.Activity
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import com.ixrevan.sns.core.SNSMobileSDK
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.features.localization.di.localeSettingsModule
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.kyc.KycFeature
import com.jalveno.app.sdk.api.kyc.entity.TokenState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.kyc.di.kycModule
import com.jalveno.app.sdk.feature.post
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class KycFeatureTest {
    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server

    private val scope by lazy {
        // The locale holder is built by hand with en-GB and bound through localeSettingsModule.
        val locales = LocaleSettingsHolder(ApplicationProvider.getApplicationContext(), LocaleListCompat.forLanguageTags("en-GB"))
        env.scope(authDataModule(), kycModule(), localeSettingsModule(locales))
    }
    private val feature by lazy { scope.getInstance(KycFeature::class.java) }

    private fun signIn() {
        // The signup response's userId and accessToken are stored as anonymous login data. Without
        // this step the KYC requests run with no session, as in the second test.
        val session = server.post("/v3/auth/anon/signup", "{}")
        scope.getInstance(AuthDataFeature::class.java)
            .updateAuthData(LoginRequest.Anonym, UserAuthData(session.getString("userId"), session.getString("accessToken")))
    }

    /**
     * setup() drives the activity through create, start and resume, so start gets a running
     * activity.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun awaitToken(done: (TokenState) -> Boolean) = runBlocking {
        // Waits for the first state whose tokenState passes done and returns that tokenState,
        // failing after 5 000 ms.
        withTimeout(5_000) { feature.state.first { done(it.tokenState) } }.tokenState
    }

    @Test
    fun startLaunchesTheVerificationSdkWithTheLoadedToken() = runBlocking<Unit> {
        signIn()
        feature.refresh()
        val token = awaitToken { it is TokenState.Data } as TokenState.Data
        assertTrue(token.token.startsWith("sbx:"))

        feature.start(activity)
        // The token handed to the SDK is read back from SNSMobileSDK.lastAccessToken and must
        // equal the loaded one.
        assertEquals(token.token, env.await({ SNSMobileSDK.lastAccessToken }) { it == token.token })
    }

    @Test
    fun aFailedLoadLaunchesNothingAndIsRetriedOnDismiss() = runBlocking<Unit> {
        // There is no signIn first, so the token request reaches the backend without a session.
        feature.refresh()
        val error = (awaitToken { it is TokenState.Error } as TokenState.Error).error
        // The backend refuses a caller it does not know: its own message is kept, and a retry is offered.
        assertTrue(error.isRecoverable && !error.isUnknown)

        // UNDISPATCHED starts collecting before start is called, so an event sent during start
        // cannot be missed. A null after 1 000 ms means none came.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeoutOrNull(1_000) { feature.events.first() } }
        feature.start(activity)
        assertNull(event.await())

        // With a session now stored, dismiss triggers a new token load, and this time it reaches
        // Data.
        signIn()
        feature.dismiss()
        awaitToken { it is TokenState.Data }
    }
}
