package com.jalveno.app.sdk.feature.getregion

import backend.BackendServer
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import com.jalveno.app.sdk.feature.LoggedEvents
import com.jalveno.app.sdk.feature.envScope
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class GetRegionTest {

    private val server = BackendServer.start(0)
    private val events = LoggedEvents()
    private val feature = envScope(server.url, events, getRegionModule("GetRegion"))
        .getInstance(GetRegionFeature::class.java)

    @After
    fun tearDown() {
        server.stop()
        Toothpick.reset()
    }

    @Test
    fun regionComesFromTheBackendAndIsLogged() = runBlocking {
        assertEquals(
            GetRegionResult.Success("Germany", "DE", isSupported = true, buyAvailable = true, drareRaAvailable = false),
            feature.getRegion(),
        )
        assertEquals(listOf<AppEvent>(AppEvent.OnGetRegion("DE")), events.logged)
    }

    @Test
    fun cachedRegionStaysUntilSkipCache() = runBlocking {
        feature.getRegion()
        server.market.country = "KP"
        assertEquals("DE", (feature.getRegion() as GetRegionResult.Success).code)
        val fresh = feature.getRegion(skipCache = true) as GetRegionResult.Success
        assertEquals("KP" to false, fresh.code to fresh.isSupported)
    }

    @Test
    fun unreachableBackendGivesARecoverableError() = runBlocking {
        server.stop()
        val error = (feature.getRegion() as GetRegionResult.Error).error
        assertTrue(error.isRecoverable && !error.isUnknown)
    }
}
