/*
 * Checks that the buy discounts feature loads its campaigns as soon as it is taken from its scope,
 * with no explicit load call. State then holds the one expected discount.
 */
package com.jalveno.app.sdk.feature.buy.discounts

import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature
import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscount
import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscountsState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuyDiscountsFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    @Test
    fun discountsLoadWhenTheFeatureIsFirstUsed() {
        // The backend's one campaign runs in December 2023.
        env.server.advance(Instant.parse("2023-12-20T00:00:00Z").toEpochMilli() - System.currentTimeMillis())

        val feature = env.scope(buyDiscountsFeatureModule()).getInstance(BuyDiscountsFeature::class.java)

        val state = env.await({ feature.state.value }) { it is BuyDiscountsState.Data }
        assertEquals(BuyDiscountsState.Data(listOf(BuyDiscount.NewYear2023)), state)
    }
}
