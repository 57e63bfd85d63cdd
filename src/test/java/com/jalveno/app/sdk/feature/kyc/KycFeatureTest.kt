package com.jalveno.app.sdk.feature.kyc

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.kyc.KycFeature
import com.jalveno.app.sdk.api.kyc.entity.TokenState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.kyc.di.kycModule
import com.jalveno.app.sdk.feature.kyc.domain.SumsubRepository
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.post
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class KycFeatureTest {
    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server

    // The verification SDK that SumsubRepository drives is not in the build; the token job needs none.
    private val scope by lazy { env.scope(authDataModule(), kycModule(), module { bind<SumsubRepository>().toInstance(only()) }) }
    private val feature by lazy { scope.getInstance(KycFeature::class.java) }

    private fun signIn() {
        val session = server.post("/v3/auth/anon/signup", "{}")
        scope.getInstance(AuthDataFeature::class.java)
            .updateAuthData(LoginRequest.Anonym, UserAuthData(session.getString("userId"), session.getString("accessToken")))
    }

    private fun awaitToken(done: (TokenState) -> Boolean) = runBlocking {
        withTimeout(5_000) { feature.state.first { done(it.tokenState) } }.tokenState
    }

    @Test
    fun refreshLoadsTheVerificationToken() {
        signIn()
        feature.refresh()

        val token = awaitToken { it is TokenState.Data } as TokenState.Data
        assertTrue(token.token.startsWith("sbx:"))
    }

    @Test
    fun aFailedLoadIsRetriedOnDismiss() {
        feature.refresh()
        awaitToken { it is TokenState.Error }

        signIn()
        feature.dismiss()
        awaitToken { it is TokenState.Data }
    }
}
