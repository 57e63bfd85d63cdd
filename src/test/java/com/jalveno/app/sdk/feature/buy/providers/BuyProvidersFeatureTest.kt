/*
 * Checks that the buy providers feature loads its provider list from the test backend into state
 * on load, and that a later load leaves that state unchanged.
 */
package com.jalveno.app.sdk.feature.buy.providers

import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersState
import com.jalveno.app.sdk.api.buy.providers.entity.Provider
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.buy.providers.di.buyProvidersFeatureModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuyProvidersFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    @Test
    fun providersLoadFromTheBackendOnce() {
        val feature = env.scope(buyProvidersFeatureModule()).getInstance(BuyProvidersFeature::class.java)

        feature.load()
        // load does not wait for the result, so the test polls state until Data appears.
        val state = env.await({ feature.state.value }) { it is BuyProvidersState.Data }

        val providers = (state as BuyProvidersState.Data).providers
        assertTrue(providers.any { it.provider == Provider.Simplex && it.name == "Simplex" })
        // Loaded providers are kept: a second load asks nothing more.
        feature.load()
        // The state is read right after the second load, with no waiting, so that load must not
        // replace Data with any other state.
        assertEquals(state, feature.state.value)
    }
}
