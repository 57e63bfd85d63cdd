/*
 * Drives the real discounts module through DiscountsFeature. Remote config offers are held in a
 * mutable state flow, app events come from a shared flow the test emits to, and the other
 * dependencies are bound to fixed values. apply sends one offer and returns the first event it
 * causes, and known polls the discounts state because events and state arrive separately. The
 * feature getter first waits until the interactor's results flow has a subscriber. The last test
 * calls ExchangeDiscountsInteractor directly to check how conditions map to a discount type and
 * when a discount may be applied.
 */
package com.jalveno.app.sdk.feature.discounts

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.DiscountType
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountEvent
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature
import com.jalveno.app.sdk.api.history.storage.HistoryFeatures
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.feature.discounts.di.discountsFeatureModule
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountApplicationInteractor
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsInteractor
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsRepository
import com.jalveno.app.sdk.feature.only
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Discount offers from remote config, applied through the real discounts module. */
@RunWith(RobolectricTestRunner::class)
class DiscountsFeatureTest {

    /**
     * Five offers keyed by id, each lasting 24 h; specialConditions set the rules, e.g.
     * irreplaceable for vip and after_install for install, and wtpNumber is carried into the
     * applied discount, 7 for spring.
     */
    private val offers = MutableStateFlow(
        mapOf(
            "spring" to DiscountOffer(durationHs = 24, specialConditions = emptyList(), wtpNumber = 7),
            "prize_wheel" to DiscountOffer(durationHs = 24, specialConditions = emptyList(), wtpNumber = 5),
            "welcome_bonus" to DiscountOffer(durationHs = 24, specialConditions = emptyList(), wtpNumber = 3),
            "vip" to DiscountOffer(durationHs = 24, specialConditions = listOf("irreplaceable"), wtpNumber = 9),
            "install" to DiscountOffer(durationHs = 24, specialConditions = listOf("after_install"), wtpNumber = 4),
        )
    )
    /**
     * extraBufferCapacity lets emit return at once for up to 8 values that collectors have not
     * taken yet; with no collector, emitted values are dropped.
     */
    private val appEvents = MutableSharedFlow<AppEvent>(extraBufferCapacity = 8)

    private val scope = Toothpick.openScope(this).installModules(
        envCoroutineScopeModule(),
        discountsFeatureModule("Discounts"),
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            // The main thread is the test's own here: main work runs on one background thread.
            bind<Dispatchers>().toInstance(object : Dispatchers {
                // limitedParallelism(1) on Default gives a single-threaded dispatcher, so work
                // sent to main never runs in parallel with itself.
                private val main = kotlinx.coroutines.Dispatchers.Default.limitedParallelism(1)
                override fun mainDispatcher() = main
            })
            // Delegates to an only-built object except for the offer flow and refresh, which does
            // nothing, so offers change only when the test sets them.
            bind<RemoteConfigFeature>().toInstance(object : RemoteConfigFeature by only({ null }) {
                override val discountOffer = offers
                override suspend fun refresh() = Unit
            })
            bind<AppEventsFeature>().toInstance(object : AppEventsFeature {
                // Events come only from what the test emits into appEvents, and logged events are
                // discarded.
                override fun observeEvents() = appEvents
                override fun logEvent(event: AppEvent) = Unit
            })
            bind<ReferAFriendFeature>().toInstance(only { null })
            bind<DeprecatedHistoryFeature>().toInstance(only { false })
            bind<HistoryFeatures>().toInstance(only { emptyList<Any>() })
            bind<ProcessingFeatureFactory>().toInstance(only { emptyList<Any>() })
            bind<GetRegionFeature>().toInstance(only { null })
        },
    )
    private val feature by lazy {
        scope.getInstance(DiscountsFeature::class.java).also {
            // The store takes the interactor's results from a collector that it starts on its own thread: a result sent before that goes to no one.
            val results = scope.getInstance(ExchangeDiscountApplicationInteractor::class.java).results as MutableSharedFlow<*>
            // Blocks the first use of feature until the collector is subscribed, and fails after 5
            // s.
            runBlocking { withTimeout(5_000) { results.subscriptionCount.first { it > 0 } } }
        }
    }

    @After
    fun tearDown() = Toothpick.reset()

    private fun apply(offerId: String, amount: Int? = null, knownInstall: Boolean = false) = runBlocking {
        // UNDISPATCHED runs the coroutine up to its first suspension right away, so it is already
        // collecting events when applyOffer is called.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { feature.observeEvents().first() } }
        feature.applyOffer(offerId, "ref-1", amount, knownInstall)
        // Returns the first event, or throws if none arrives within 5 s.
        event.await()
    }

    /** The active discount once the state shows what [settled] asks (events and state travel apart), at most 5 s. */
    private fun known(settled: (ExchangeDiscount?) -> Boolean = { it != null }): ExchangeDiscount? {
        val end = System.currentTimeMillis() + 5_000
        while (true) {
            // Any state other than Known counts as no discount.
            val discount = (feature.observeDiscounts().value as? ExchangeDiscountState.Known)?.discount
            // Once the deadline has passed, returns whatever was read last, so a failing assert
            // shows the actual value instead of hanging.
            if (settled(discount) || System.currentTimeMillis() > end) return discount
            // Sleeps 10 ms between reads so the loop does not spin.
            Thread.sleep(10)
        }
    }

    @Test
    fun appliedOfferBecomesTheActiveDiscount() {
        val event = apply("spring")

        // The first event must be a success that carries a discount; otherwise the cast or the !!
        // fails the test.
        val discount = (event as ExchangeDiscountEvent.DiscountApplicationSuccess).discount!!
        assertEquals("spring" to 7, discount.id to discount.wtpNumber)
        // 24 h from the offer becomes 24 * 3,600,000 = 86,400,000 ms.
        assertEquals(24 * 3_600_000L, discount.durationMs)
        // The state settles on the same discount the event reported.
        assertEquals(discount, known())
    }

    @Test
    fun prizeWheelWinsStackAndCannotGoBackDown() {
        apply("prize_wheel", 50)
        apply("prize_wheel", 100)
        // Wins of 50 and 100 add up to 150; known waits for that total, because apply returns on
        // the event, which can arrive before the state changes.
        assertEquals(150, known { it?.displayedAmount == 150 }?.displayedAmount)

        // A third win of 100 is refused while the 150 total stands, and the total stays at 150.
        assertEquals(ExchangeDiscountEvent.ConditionNotMet, apply("prize_wheel", 100))
        assertEquals(150, known()?.displayedAmount)
    }

    @Test
    fun offersAreRefusedByTheirRules() {
        // An id that is not in the remote config offers is unsupported.
        assertEquals(ExchangeDiscountEvent.UnsupportedDiscount, apply("unknown"))

        apply("vip")
        // An irreplaceable discount keeps every other offer out, the welcome bonus first of all.
        assertEquals(ExchangeDiscountEvent.ConditionNotMet, apply("welcome_bonus"))
        // While vip is active, spring is refused as unsupported, not as a failed condition.
        assertEquals(ExchangeDiscountEvent.UnsupportedDiscount, apply("spring"))
        // vip is still the active discount after both refusals.
        assertEquals("vip", known()?.id)
    }

    @Test
    fun afterInstallOfferWaitsForTheInstallLink() = runBlocking {
        // With an after_install offer and knownInstall false, no event is expected from this call
        // yet, so the wait on events starts only after it.
        feature.applyOffer("install", "ref-1", null, false)
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { feature.observeEvents().first() } }
        // The install app event is what leads to the success event awaited below.
        appEvents.emit(AppEvent.OnAppInstalledViaFirebaseDeeplink(Uri.parse("https://x.test/offer/install")))

        assertEquals("install", (event.await() as ExchangeDiscountEvent.DiscountApplicationSuccess).discount?.id)
        assertEquals("install", known()?.id)
    }

    @Test
    fun expiredDiscountsAreDroppedOnRefresh() = runBlocking {
        val repository = scope.getInstance(ExchangeDiscountsRepository::class.java)
        val now = System.currentTimeMillis()
        // Not in remote config any more: its own stored duration decides.
        repository.saveDiscounts(listOf(ExchangeDiscount("gone", 5, now - 2_000, 1_000, DiscountType.OneTime, null)))
        // With no offers left in remote config, only the stored values apply to gone.
        offers.value = emptyMap()
        // The expired discount is still reported until clear runs.
        assertEquals("gone", known()?.id)

        feature.clear()
        // Waits for the None state, and after it the repository must be empty.
        withTimeout(5_000) { feature.observeDiscounts().first { it == ExchangeDiscountState.None } }
        assertTrue(repository.getDiscounts().isEmpty())
    }

    @Test
    fun discountTypeComesFromExactlyOneKnownCondition() {
        val interactor = scope.getInstance(ExchangeDiscountsInteractor::class.java)
        // No conditions gives AnyNumberOfTimes, and one known condition gives its own type.
        assertEquals(DiscountType.AnyNumberOfTimes, interactor.parseDiscountType(emptyList()))
        assertEquals(DiscountType.ReplaceableOnlyBySame, interactor.parseDiscountType(listOf("replaceable_by_same_offers")))
        // Two conditions, or one unknown condition, give null, since the type must come from
        // exactly one known condition.
        assertNull(interactor.parseDiscountType(listOf("one-time", "irreplaceable")))
        assertNull(interactor.parseDiscountType(listOf("later")))

        val bySame = listOf(ExchangeDiscount("a", 1, 0, 1, DiscountType.ReplaceableOnlyBySame, null))
        // When the stored discount is ReplaceableOnlyBySame, a different id b is refused.
        assertFalse(interactor.canApplyDiscount(DiscountType.AnyNumberOfTimes, "b", 0, false, bySame))
        // With the same arguments, the same id a is accepted.
        assertTrue(interactor.canApplyDiscount(DiscountType.AnyNumberOfTimes, "a", 0, false, bySame))
        // An AfterInstall type is refused even for the same id a, with the other arguments
        // unchanged.
        assertFalse(interactor.canApplyDiscount(DiscountType.AfterInstall, "a", 0, false, bySame))
    }
}
