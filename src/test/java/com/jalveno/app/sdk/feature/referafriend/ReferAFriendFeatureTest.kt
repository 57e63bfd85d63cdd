/*
 * Builds ReferAFriendFeature with the auth data module and stores an email login for user 7 with
 * token-7 before the feature is first fetched. It checks that the referral link carries the user
 * id in both query parameters, that a submitted referrer id shows up in the state, and that an
 * Unauthorized session event clears it.
 */
package com.jalveno.app.sdk.feature.referafriend

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.referafriend.entity.ReferralLinkState
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.await
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferAFriendFeatureTest {
    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server
    private val scope by lazy { env.scope(authDataModule(), referAFriendFeatureModule("ReferAFriend")) }
    /**
     * Lazy, and the auth data is written before getInstance, so the feature sees user 7 from the
     * start.
     */
    private val feature by lazy {
        scope.run {
            getInstance(AuthDataFeature::class.java)
                .updateAuthData(LoginRequest.WithEmailAndPassword("a@example.com", "secret123"), UserAuthData("7", "token-7"))
            getInstance(ReferAFriendFeature::class.java)
        }
    }

    @Test
    fun theLinkNamesTheUserAndTheReferrerIsKeptUntilTheSessionEnds() {
        val link = feature.state.await { it.referralLinkState is ReferralLinkState.Available }
        assertEquals(
            "https://links.example/referral_promo?referredBy=7&deep_link_sub1=7",
            (link.referralLinkState as ReferralLinkState.Available).link,
        )

        feature.submitReferrerId("100001")
        assertEquals("100001", feature.state.value.referrerId)

        // The event goes through the SessionFeature of the same scope; the next line then waits
        // until referrerId is null.
        scope.getInstance(SessionFeature::class.java).sendEvent(SessionEvent.Unauthorized)
        feature.state.await { it.referrerId == null }
    }
}
