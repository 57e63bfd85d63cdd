/*
 * Wires the real app-events and Customer.io modules with every other feature bound to fixed values
 * built with only. A test module replaces the Customer.io repository with one that records each
 * call in calls. The test calls initialize, changes the notification permission in the general
 * flow from Unknown to Allowed, and logs two app events. It then compares the recorded calls, in
 * order, with one identify carrying the collected attributes, one screen track and one event.
 * Unconfined io dispatching lets each collector run on the thread that emits, with no waiting.
 */
package com.jalveno.app.sdk.feature.customerio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.CurrencyType
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.customerio.CustomerIOFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.languages.entity.LanguageInfo
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.referafriend.entity.ReferAFriendState
import com.jalveno.app.sdk.api.referafriend.entity.ReferralLinkState
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.feature.appevents.di.appEventsModule
import com.jalveno.app.sdk.feature.customerio.di.customerIOFeatureModule
import com.jalveno.app.sdk.feature.customerio.domain.CustomerIORepository
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistTickersState
import com.jalveno.app.sdk.feature.only
import kotlinx.coroutines.Dispatchers.Unconfined
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** initialize() identifies the device with its settings and forwards AppEvents as Customer.io events. */
@RunWith(RobolectricTestRunner::class)
class CustomerIOFeatureTest {

    /**
     * Each call is recorded as one pair, in call order: screen with a name, identifier with
     * attributes, or event name with params.
     */
    private val calls = mutableListOf<Any>()
    /**
     * Mutable, so the test can change the permission status later; the three Data values are
     * expected back as the push_price_movements, push_product_updates and push_marketing
     * attributes.
     */
    private val general = MutableStateFlow(
        GeneralNotificationsState(
            priceChangesState = NotificationSettingLoadableState.Data(true),
            productUpdatesState = NotificationSettingLoadableState.Data(false),
            marketingMessagesState = NotificationSettingLoadableState.Data(true),
            notificationPermissionStatus = NotificationsPermissionStatus.Unknown,
        )
    )
    /**
     * Used as both the only available language and the selected one, and expected back as lang en.
     */
    private val english = LanguageInfo("en", Language.English, "en", "English".toTextResource(), "gb")

    /**
     * Opened on the test instance; tearDown resets Toothpick so the next test starts with no scope
     * left over.
     */
    private val scope = Toothpick.openScope(this).installModules(
        envCoroutineScopeModule(),
        appEventsModule(),
        customerIOFeatureModule(),
        module {
            bind<Application>().toInstance(ApplicationProvider.getApplicationContext())
            // The collectors run as the events are logged.
            bind<Dispatchers>().toInstance(object : Dispatchers {
                override fun ioDispatcher() = Unconfined
            })
            bind<ConfigFeature>().toInstance(only { null })
            bind<SessionFeature>().toInstance(only { MutableSharedFlow<Any>() })
            bind<AuthDataFeature>().toInstance(only { null })
            bind<DeviceIdFeature>().toInstance(only { "device-1" })
            // BTC here is expected back as the watchlist attribute.
            bind<WatchlistFeature>().toInstance(only { MutableStateFlow(WatchlistTickersState(listOf("BTC"))) })
            bind<LanguagesFeature>().toInstance(only { MutableStateFlow(LanguagesState(listOf(english), english)) })
            bind<NotificationCenterFeature>().toInstance(only { general })
            // The referral state holds 42 as a String, while the attributes expect the Long 42L.
            bind<ReferAFriendFeature>().toInstance(only { MutableStateFlow(ReferAFriendState("42", ReferralLinkState.Unavailable)) })
            // Delegates everything to an only-built object except getRegion, which always reports
            // success with BR, expected back as geo:country.
            bind<GetRegionFeature>().toInstance(object : GetRegionFeature by only({ null }) {
                override suspend fun getRegion(skipCache: Boolean) = GetRegionResult.Success("Brazil", "BR", true, true, true)
            })
        },
    ).installTestModules(module {
        // Installed with installTestModules, so in Toothpick it takes precedence over a
        // CustomerIORepository binding from customerIOFeatureModule.
        bind<CustomerIORepository>().toInstance(object : CustomerIORepository {
            override fun trackScreen(screenName: String) { calls += "screen" to screenName }
            override fun identifyUser(identifier: String, attributes: Map<String, Any>) { calls += identifier to attributes }
            override fun logEvent(eventName: String, params: Map<String, Any>) { calls += eventName to params }
        })
    })

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun identifiesOncePermissionIsKnownAndForwardsEvents() {
        scope.getInstance(CustomerIOFeature::class.java).initialize()
        // Nobody is identified while the push permission is unknown.
        assertEquals(emptyList<Any>(), calls)

        // copy keeps the three push settings and changes only the permission status to Allowed.
        general.value = general.value.copy(notificationPermissionStatus = NotificationsPermissionStatus.Allowed)
        val appEvents = scope.getInstance(AppEventsFeature::class.java)
        // Expected to reach trackScreen as screen splash.
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SPLASH))
        // Expected as a calculator_interaction event with type c2c, field currency_from and the
        // value BTC in upper case.
        appEvents.logEvent(AppEvent.OnExchangeCoinFromChanged("btc", CurrencyType.TOP, "eth"))

        // The timezone is read from the JVM default at run time, so the expected value matches
        // whatever zone the test runs in.
        val attributes = mapOf(
            "lang" to "en", "watchlist" to listOf("BTC"), "timezone" to java.util.TimeZone.getDefault().id,
            "push_price_movements" to true, "push_product_updates" to false, "push_marketing" to true,
            "referrer_id" to 42L, "geo:country" to "BR",
        )
        // Order is part of the check: the identify must come before both events, and nothing else
        // may be recorded.
        assertEquals(
            listOf(
                "device-1" to attributes,
                "screen" to "splash",
                "calculator_interaction" to mapOf(
                    "type" to "c2c", "calculator_field" to "currency_from",
                    "new_calculator_field_value" to "BTC", "source" to "android",
                ),
            ),
            calls,
        )
    }
}
