/*
 * Robolectric tests for GetRegionFeature against the stub market backend from MarketBackendEnv. A
 * first call returns the backend's region and logs one OnGetRegion event. A cached result survives
 * a change of the backend's country until skipCache is passed. A stopped server gives a
 * recoverable, known error. The feature is built lazily from getRegionModule in the rule's scope,
 * so it is created inside the test body, after the rule has been applied.
 */
package com.jalveno.app.sdk.feature.getregion

import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetRegionTest {

    @get:Rule
    val env = MarketBackendEnv()
    /**
     * A getter rather than a stored value, so each use reads env.server again.
     */
    private val server get() = env.server
    private val feature by lazy { env.scope(getRegionModule("GetRegion")).getInstance(GetRegionFeature::class.java) }

    @Test
    fun regionComesFromTheBackendAndIsLogged() = runBlocking {
        assertEquals(
            GetRegionResult.Success("Germany", "DE", isSupported = true, buyAvailable = true, drareRaAvailable = false),
            feature.getRegion(),
        )
        assertEquals(listOf<AppEvent>(AppEvent.OnGetRegion("DE")), env.events.logged)
    }

    @Test
    fun cachedRegionStaysUntilSkipCache() = runBlocking {
        feature.getRegion()
        // The country changes only after the first call has filled the cache, so the second plain
        // call still sees "DE". Only skipCache = true reaches the server and gets "KP", which it
        // reports as unsupported.
        server.market.country = "KP"
        assertEquals("DE", (feature.getRegion() as GetRegionResult.Success).code)
        val fresh = feature.getRegion(skipCache = true) as GetRegionResult.Success
        assertEquals("KP" to false, fresh.code to fresh.isSupported)
    }

    @Test
    fun unreachableBackendGivesARecoverableError() = runBlocking {
        // Each test gets its own instance and feature, so nothing is cached here and the call has
        // to reach the stopped server.
        server.stop()
        val error = (feature.getRegion() as GetRegionResult.Error).error
        assertTrue(error.isRecoverable && !error.isUnknown)
    }
}
