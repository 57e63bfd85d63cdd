/*
 * Checks that handling an intent through AffiliateFeature registers the device on the backend that
 * the MarketBackendEnv rule exposes. It also checks that a second intent keeps the registration
 * time AffiliateInteractor reported after the first one.
 */
package com.jalveno.app.sdk.feature.affiliate

import android.content.Intent
import com.jalveno.app.sdk.api.affiliate.AffiliateFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.affiliate.di.affiliateModule
import com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AffiliateFeatureTest {
    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server
    /**
     * Lazy because field initializers run before the rule applies, so the scope is opened only
     * when the test body first uses it.
     */
    private val scope by lazy { env.scope(authDataModule(), affiliateModule()) }

    @Test
    fun anIntentRegistersTheDeviceAndKeepsTheFirstStartTime() {
        val feature = scope.getInstance(AffiliateFeature::class.java)
        val interactor = scope.getInstance(AffiliateInteractor::class.java)

        feature.handleIntent(Intent())
        val firstStart = interactor.getRegistrationTime()
        feature.handleIntent(Intent())

        val deadline = System.currentTimeMillis() + 5_000
        // The device may reach the server after handleIntent returns, so this polls every 20 ms
        // for up to 5 seconds. If the deadline passes first, the assertion below fails.
        while ("device-1" !in server.account.devices && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("device-1" in server.account.devices)
        assertTrue(firstStart > 0)
        // The second handleIntent must not overwrite the time stored by the first.
        assertEquals(firstStart, interactor.getRegistrationTime())
    }
}
