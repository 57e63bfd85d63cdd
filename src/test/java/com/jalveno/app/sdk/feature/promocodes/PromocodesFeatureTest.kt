/*
 * Checks PromocodesFeature, built from the auth data and promocodes modules on MarketBackendEnv,
 * against the backend's codes. A code is checked with validatePromocode and used with
 * applyPromocode, which answer separately. A call that fails because the server is stopped comes
 * back as PromocodesResult.Error.
 */
package com.jalveno.app.sdk.feature.promocodes

import com.jalveno.app.sdk.api.promocodes.PromocodesFeature
import com.jalveno.app.sdk.api.promocodes.entity.PromocodesResult
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromocodesFeatureTest {
    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server
    /**
     * Lazy, so the feature is built inside a test once the rule has started the server.
     */
    private val feature by lazy { env.scope(authDataModule(), promocodesFeatureModule("Promocodes")).getInstance(PromocodesFeature::class.java) }

    @Test
    fun exchangeCodesAreCheckedForExchangeAndBuyCodesForBuying() = runBlocking {
        // WELCOME10 passes validatePromocode but gives Success(false) from applyPromocode, while
        // BUY5 gives Success(true) from applyPromocode.
        assertEquals(PromocodesResult.Success(true), feature.validatePromocode("WELCOME10"))
        assertEquals(PromocodesResult.Success(false), feature.applyPromocode("WELCOME10"))
        assertEquals(PromocodesResult.Success(true), feature.applyPromocode("BUY5"))
    }

    @Test
    fun aFailedCheckIsAnError() = runBlocking {
        server.stop()
        assertEquals(PromocodesResult.Error, feature.validatePromocode("WELCOME10"))
    }
}
