/*
 * Checks the wtp refresh-interval experiment as wtpExperimentModule builds it. openFeature opens a
 * Toothpick scope under the given name and installs an env coroutine scope module, the experiment
 * module and bindings for context, dispatchers, discounts and app events, then takes
 * ExchangeWtpFeature from it. The discounts and events flows are fields shared by every scope the
 * test opens, so a value the test sets reaches each feature and every event a feature logs lands
 * where the test reads. The test draws an interval, checks that it is logged and that a second
 * scope gets the same one, then sets and clears a discount and watches stateFlow follow. tearDown
 * resets Toothpick so scopes never carry over between tests.
 */
package com.jalveno.app.sdk.feature.exchange.wtp

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.DiscountType
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.feature.exchange.wtp.di.wtpExperimentModule
import com.jalveno.app.sdk.feature.next
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Unconfined
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The wtp experiment as wtpExperimentModule joins it: a kept random refresh interval, overridden by a discount. */
@RunWith(RobolectricTestRunner::class)
class ExchangeWtpFeatureTest {

    /**
     * Starts at None so the feature begins without a discount; the test later sets Known and then
     * None again to drive the override.
     */
    private val discounts = MutableStateFlow<ExchangeDiscountState>(ExchangeDiscountState.None)
    /**
     * replay = 10 keeps logged events, so events.first() still sees OnWtpSet when the feature
     * logged it before the test began collecting; with no subscribers, tryEmit on this flow only
     * fills the replay cache and never fails.
     */
    private val events = MutableSharedFlow<AppEvent>(replay = 10)

    private fun openFeature(name: String): ExchangeWtpFeature = Toothpick.openScope(name).installModules(
        envCoroutineScopeModule(),
        wtpExperimentModule("wtp"),
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            // The proxy answers every DiscountsFeature method, whatever its arguments, with the
            // shared discounts flow.
            bind<DiscountsFeature>().toInstance(
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DiscountsFeature::class.java)) { _, _, _ -> discounts } as DiscountsFeature
            )
            // observeEvents returns the same flow that logEvent writes to, so the test reads
            // exactly what the feature logged.
            bind<AppEventsFeature>().toInstance(object : AppEventsFeature {
                override fun observeEvents() = events
                override fun logEvent(event: AppEvent) { events.tryEmit(event) }
            })
        },
    ).getInstance(ExchangeWtpFeature::class.java)

    /**
     * Clearing every scope lets each test open "first" and "second" from scratch.
     */
    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun drawnIntervalIsKeptAndLoggedAndADiscountOverridesItsFlow(): Unit = runBlocking {
        val feature = openFeature("first")
        val drawn = feature.refreshIntervalSeconds
        // The drawn interval must lie between 11 and 15 seconds inclusive.
        assertTrue(drawn in 11..15)
        assertEquals(AppEvent.OnWtpSet(drawn), withTimeout(5_000) { events.first() })
        // A separately opened scope returns the same number, so the draw is kept rather than made
        // again for each instance.
        assertEquals(drawn, openFeature("second").refreshIntervalSeconds)

        // The first discount state's default may still be set after it (on another thread), so 30 is caught as it is set.
        val overridden = CoroutineScope(Unconfined).next(feature.stateFlow.filter { it == 30 })
        discounts.value = ExchangeDiscountState.Known(ExchangeDiscount("promo", 30, 0, 1_000, DiscountType.OneTime, null))
        withTimeout(5_000) { overridden.await() }
        // The discount changes only stateFlow; refreshIntervalSeconds still returns the drawn
        // value.
        assertEquals(drawn, feature.refreshIntervalSeconds)
        discounts.value = ExchangeDiscountState.None
        // Once the discount is None, stateFlow must come back to the drawn interval.
        withTimeout(5_000) { feature.stateFlow.first { it == drawn } }
    }
}
