/*
 * Tests ExploreNewsProvidersFeature. A load returns a non-empty list in which every provider has a
 * name and an update date, and the list is mirrored in state. Later plain loads are answered from
 * the cache even with the server stopped. A forced load then fails with a known error, while the
 * state keeps the old list.
 */
package com.jalveno.app.sdk.feature.news.providers

import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.explore.news.providers.entity.LoadProvidersResult
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreNewsProvidersFeatureTest {

    @get:Rule
    val backend = MarketBackendEnv(signedIn = true)
    private val scope by lazy { backend.scope(exploreNewsProvidersFeatureModule()) }
    private val feature by lazy { scope.getInstance(ExploreNewsProvidersFeature::class.java) }

    @Test
    fun loadsTheProviders() = runBlocking {
        val providers = (feature.loadProviders() as LoadProvidersResult.Success).providers
        assertTrue(providers.isNotEmpty())
        assertTrue(providers.all { it.name.isNotEmpty() && it.updatedAt != null })
        assertEquals(providers, feature.state.value)
        assertTrue(feature.isLoading)
    }

    @Test
    fun providersAreCachedUntilAForcedLoadWhichFailsWithoutTheServer() = runBlocking {
        val providers = (feature.loadProviders() as LoadProvidersResult.Success).providers
        // The server stops after the first load, so the next plain load can only be answered from
        // the cache.
        backend.server.stop()

        assertEquals(providers, (feature.loadProviders() as LoadProvidersResult.Success).providers)
        // forceUpdate bypasses the cache and reaches the stopped server. The result is a known
        // error, and the state still holds the list from before.
        val error = feature.loadProviders(forceUpdate = true) as LoadProvidersResult.Error
        assertEquals(false, error.isUnknown)
        assertEquals(providers, feature.state.value)
    }
}
