/*
 * Builds a Toothpick scope around the AppsFlyer module for each test, with fixed bindings: an
 * application, an Unconfined io dispatcher, user id user-7, a device id, null deeplink and
 * refer-a-friend stubs, and a dev config. The first test runs initialize() with the module's own
 * repository and checks that the feature reports a non-blank AppsFlyer id. It also checks that the
 * id is published exactly once as an AppEvent. The second test swaps in a repository that records
 * calls, then checks which AppEvents logged through AppEventsFeature are forwarded, and under
 * which names and params.
 */
package com.jalveno.app.sdk.feature.appsflyer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.LogInMethod
import com.jalveno.app.sdk.api.appevents.entity.NavigationTab
import com.jalveno.app.sdk.api.appevents.entity.NavigationTabSelectionCause
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.config.Config
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.config.Env
import com.jalveno.app.sdk.api.config.TargetStore
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.appevents.di.appEventsModule
import com.jalveno.app.sdk.feature.appsflyer.di.appsFlyerModule
import com.jalveno.app.sdk.feature.appsflyer.domain.AppsFlyerRepository
import com.jalveno.app.sdk.feature.only
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers.Unconfined
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class AppsFlyerFeatureTest {

    /**
     * A function rather than a property, so each test opens its own scope and the second can
     * install a test module over it.
     */
    private fun scope() = Toothpick.openScope(this).installModules(
        envCoroutineScopeModule(),
        appEventsModule(),
        appsFlyerModule(),
        module {
            bind<Application>().toInstance(ApplicationProvider.getApplicationContext())
            // The collectors run as the events are logged.
            bind<Dispatchers>().toInstance(object : Dispatchers {
                override fun ioDispatcher() = Unconfined
            })
            bind<AuthDataFeature>().toInstance(only { if (it == "getUserId") "user-7" else null })
            bind<DeviceIdFeature>().toInstance(only { "device-1" })
            bind<DeeplinkFeature>().toInstance(only { null })
            bind<ReferAFriendFeature>().toInstance(only { null })
            // Only config is overridden; every other ConfigFeature member goes to the stub.
            bind<ConfigFeature>().toInstance(object : ConfigFeature by only({ null }) {
                override val config = Config(
                    env = Env.dev, baseUrl = "", publicApiBaseUrl = "", url = "", swapUrl = "",
                    authorization = null, devKey = "", captchaKey = "", cdpApiKey = "", siteId = "",
                    targetStore = TargetStore.GooglePlay,
                )
            })
        },
    )

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun startsTheSdkAndReportsItsId() = runBlocking {
        val scope = scope()
        val seen = mutableListOf<AppEvent>()
        // Unconfined with UNDISPATCHED subscribes before initialize() and runs the collector
        // inline, so events are appended as they are emitted.
        val listening = launch(Unconfined, CoroutineStart.UNDISPATCHED) {
            scope.getInstance(AppEventsFeature::class.java).observeEvents().collect { seen += it }
        }
        val feature = scope.getInstance(AppsFlyerFeature::class.java)

        feature.initialize()
        // Cancelling right after initialize() means only events emitted during that call are kept.
        listening.cancel()

        val id = feature.getAppsFlyerId()
        assertTrue(!id.isNullOrBlank())
        // Exactly one event, carrying the same id the feature returns.
        assertEquals(listOf(AppEvent.AppsFlyer.OnUniqueDeviceIdAvailable(id)), seen)
    }

    @Test
    fun appEventsReachAppsFlyerUnderTheirNames() {
        val sent = mutableListOf<Pair<String, Map<String, Any>?>>()
        // installTestModules overrides the module's AppsFlyerRepository binding with this
        // recorder.
        val scope = scope().installTestModules(module {
            bind<AppsFlyerRepository>().toInstance(object : AppsFlyerRepository {
                override val uniqueDeviceId = "af-1"
                override fun logEvent(eventName: String, params: Map<String, Any>?) {
                    sent += eventName to params
                }
                // The first-launch callback is accepted and ignored.
                override fun registerFirstLaunchCallback(onFirstSuccessfulLaunchViaAppsflyerLink: (Map<String, Any?>) -> Unit) = Unit
            })
        })
        scope.getInstance(AppsFlyerFeature::class.java).initialize()
        val appEvents = scope.getInstance(AppEventsFeature::class.java)

        appEvents.logEvent(AppEvent.AuthLogInSuccess("user-7", LogInMethod.EMAIL))
        appEvents.logEvent(AppEvent.OnChangeNavigationTab(NavigationTab.BUY, NavigationTabSelectionCause.USER_CLICK_ON_TAB))
        appEvents.logEvent(AppEvent.OnChangeNavigationTab(NavigationTab.HISTORY, NavigationTabSelectionCause.USER_CLICK_ON_TAB))
        appEvents.logEvent(AppEvent.OnChangeNavigationTab(NavigationTab.EXPLORE, NavigationTabSelectionCause.DEEPLINK))

        // Of the four events only two are sent: the login with user_id, and the BUY tab click with
        // null params. The HISTORY click and the deeplink to EXPLORE are not forwarded.
        assertEquals(
            listOf(
                "auth_success" to mapOf("user_id" to "user-7"),
                "navigation_click_buy" to null,
            ),
            sent,
        )
    }
}
