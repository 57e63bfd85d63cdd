package com.jalveno.app.sdk.feature.promocodes

import backend.BackendServer
import com.jalveno.app.sdk.api.promocodes.PromocodesFeature
import com.jalveno.app.sdk.api.promocodes.entity.PromocodesResult
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.jalveno.app.sdk.feature.sdkScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class PromocodesFeatureTest {
    private val server = BackendServer.start(0)
    private val feature = sdkScope(server, promocodesFeatureModule("Promocodes")).getInstance(PromocodesFeature::class.java)

    @After
    fun tearDown() {
        Toothpick.reset()
        server.stop()
    }

    @Test
    fun exchangeCodesAreCheckedForExchangeAndBuyCodesForBuying() = runBlocking {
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
