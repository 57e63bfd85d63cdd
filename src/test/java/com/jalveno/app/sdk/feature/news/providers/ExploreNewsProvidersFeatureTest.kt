package com.jalveno.app.sdk.feature.news.providers

import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.explore.news.providers.entity.LoadProvidersResult
import com.jalveno.app.sdk.feature.SignedInBackend
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreNewsProvidersFeatureTest {

    private val backend = SignedInBackend(exploreNewsProvidersFeatureModule())
    private val feature = backend.scope.getInstance(ExploreNewsProvidersFeature::class.java)

    @After
    fun tearDown() = backend.close()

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
        backend.server.stop()

        assertEquals(providers, (feature.loadProviders() as LoadProvidersResult.Success).providers)
        val error = feature.loadProviders(forceUpdate = true) as LoadProvidersResult.Error
        assertEquals(false, error.isUnknown)
        assertEquals(providers, feature.state.value)
    }
}
