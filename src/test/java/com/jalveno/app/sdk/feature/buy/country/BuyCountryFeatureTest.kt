/*
 * Checks the buy country list. load fills state with countries and emits a Success loading event.
 * A reload while the backend is stopped emits an Error event but leaves the loaded list in state.
 * Events are collected from loadingEvents in GlobalScope and read through awaitEvent, which lets
 * env.await run until the collector finishes.
 */
package com.jalveno.app.sdk.feature.buy.country

import com.jalveno.app.sdk.api.buy.countries.BuyCountryFeature
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryListState
import com.jalveno.app.sdk.api.buy.countries.events.BuyCountryLoadingEvents
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.buy.country.di.buyCountriesModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuyCountryFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    @Test
    fun countriesLoadWithTheUsStates() {
        val feature = env.scope(buyCountriesModule()).getInstance(BuyCountryFeature::class.java)
        // UNDISPATCHED runs the collector at once up to its first suspension, so it is listening
        // on loadingEvents before load is called.
        val event = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { feature.loadingEvents.first() }

        feature.load()
        val state = env.await({ feature.state.value }) { it is BuyCountryListState.Data }

        assertEquals(BuyCountryLoadingEvents.Success, awaitEvent(event))
        val countries = (state as BuyCountryListState.Data).countries
        val us = countries.single { it.code == "US" }
        // The US carries a states list; BR has none, so its statesList must be null rather than
        // empty.
        assertTrue(us.statesList!!.any { it.code == "NY" && it.name == "New York" })
        assertNull(countries.single { it.code == "BR" }.statesList)
    }

    @Test
    fun aFailedReloadKeepsTheLoadedCountries() {
        val feature = env.scope(buyCountriesModule()).getInstance(BuyCountryFeature::class.java)
        feature.load()
        val loaded = env.await({ feature.state.value }) { it is BuyCountryListState.Data }
        // Stopping the backend makes the reload fail. The collector starts only after the first
        // load has finished, and the first event it collects is asserted to be an Error.
        env.server.stop()
        val event = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { feature.loadingEvents.first() }

        feature.reload()

        assertTrue(awaitEvent(event) is BuyCountryLoadingEvents.Error)
        assertEquals(loaded, env.await({ feature.state.value }) { it is BuyCountryListState.Data })
    }

    /**
     * Polls until the deferred is done, then reads its value with runBlocking.
     */
    private fun <T> awaitEvent(event: Deferred<T>): T {
        env.await({ event.isCompleted }) { it }
        return runBlocking { event.await() }
    }
}
