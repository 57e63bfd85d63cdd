/*
 * Wires the discounts and welcome-bonus modules into a Toothpick scope, with fixed fakes for their
 * collaborators, and checks the offer event, the resulting discount and the shown flag. Remote
 * config carries a single "welcome_bonus" offer, the device-id fake reports true, and the A/B fake
 * answers DefaultNewValue.New. The test subscribes to events before calling acceptOffer, then
 * waits for a known discount, dismisses the offer and reads the repository. tearDown resets
 * Toothpick so the next test instance opens a fresh scope.
 */
package com.jalveno.app.sdk.feature.welcomebonus

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.discounts.entity.isWelcomeBonus
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature
import com.jalveno.app.sdk.api.history.storage.HistoryFeatures
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.welcomebonus.UserWelcomeBonusFeature
import com.jalveno.app.sdk.api.welcomebonus.entity.UserWelcomeBonusEvent
import com.jalveno.app.sdk.feature.discounts.di.discountsFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.welcomebonus.di.userWelcomeBonusModule
import com.jalveno.app.sdk.feature.welcomebonus.domain.UserWelcomeBonusRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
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

/** A new device with the welcome bonus experiment on gets the bonus discount and the offer. */
@RunWith(RobolectricTestRunner::class)
class UserWelcomeBonusFeatureTest {

    /**
     * The scope is named by the test instance and opened at construction. The last, anonymous
     * module binds fakes for the platform and feature interfaces that the two feature modules
     * resolve.
     */
    private val scope = Toothpick.openScope(this).installModules(
        envCoroutineScopeModule(),
        discountsFeatureModule("Discounts"),
        userWelcomeBonusModule("WelcomeBonus"),
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(object : Dispatchers {
                // The "main" dispatcher is Default limited to one thread. Work posted to it runs
                // one task at a time on a background pool, so this test never has to advance
                // Robolectric's main looper.
                private val main = kotlinx.coroutines.Dispatchers.Default.limitedParallelism(1)
                override fun mainDispatcher() = main
            })
            bind<RemoteConfigFeature>().toInstance(object : RemoteConfigFeature by only({ null }) {
                // A single offer keyed "welcome_bonus", with durationHs 48 and wtpNumber 3.
                // Because it is a state flow, collectors receive the map at once.
                override val discountOffer = MutableStateFlow(
                    mapOf("welcome_bonus" to DiscountOffer(durationHs = 48, specialConditions = emptyList(), wtpNumber = 3))
                )
                // refresh does nothing, so the map above is all the config ever supplies.
                override suspend fun refresh() = Unit
            })
            bind<AppEventsFeature>().toInstance(object : AppEventsFeature {
                // Each call returns a new flow that nothing emits to, so no app event reaches the
                // feature.
                override fun observeEvents() = MutableSharedFlow<AppEvent>()
                override fun logEvent(event: AppEvent) = Unit
            })
            bind<DeviceIdFeature>().toInstance(object : DeviceIdFeature by only({ null }) {
                // Being a state flow, it hands true to each collector immediately.
                override fun observeDeviceIdChanges() = MutableStateFlow(true)
            })
            bind<AbTestsFeature>().toInstance(only { MutableStateFlow(DefaultNewValue.New) })
            bind<ReferAFriendFeature>().toInstance(only { null })
            bind<DeprecatedHistoryFeature>().toInstance(only { false })
            bind<HistoryFeatures>().toInstance(only { emptyList<Any>() })
            bind<ProcessingFeatureFactory>().toInstance(only { emptyList<Any>() })
            bind<GetRegionFeature>().toInstance(only { null })
        },
    )

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun newDeviceGetsTheBonusAndTheOfferOnce() = runBlocking {
        val feature = scope.getInstance(UserWelcomeBonusFeature::class.java)
        // UNDISPATCHED runs the coroutine up to its suspension inside first() before acceptOffer
        // is called. An event sent during acceptOffer therefore has a collector already waiting.
        // The wait is capped at 5000 ms.
        val offer = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { feature.events().first() } }

        feature.acceptOffer()

        assertEquals(UserWelcomeBonusEvent.ShouldShowOffer, offer.await())
        val discounts = scope.getInstance(DiscountsFeature::class.java).observeDiscounts()
        // Skips any states that are not Known, then checks that the first Known discount is the
        // welcome bonus. The timeout fails the test if no Known state arrives within 5000 ms.
        assertTrue(withTimeout(5_000) { discounts.first { it is ExchangeDiscountState.Known } }.isWelcomeBonus())
        feature.dismissOffer()
        // After dismissOffer, the repository must record the offer as shown.
        assertTrue(scope.getInstance(UserWelcomeBonusRepository::class.java).isOfferShown())
    }
}
