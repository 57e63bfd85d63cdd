/*
 * Builds a Toothpick scope from the app-events and analytics modules, bound to fixed dependencies:
 * a context, the default dispatchers, device id device-1 and auth data returning null. A collector
 * on FirebaseRepository's events flow starts before init() and gathers every value into a list.
 * Each AppEvent is then logged through AppEventsFeature and polled for in that list before the
 * next one is sent.
 */
package com.jalveno.app.sdk.feature.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.sdk.api.analytics.firebase.AnalyticsFirebaseFeature
import com.jalveno.app.sdk.api.analytics.firebase.entity.FirebaseLoggedEvent
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AlertsEventType
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.SignUpMethod
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.feature.analytics.di.analyticsModule
import com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository
import com.jalveno.app.sdk.feature.appevents.di.appEventsModule
import com.jalveno.app.sdk.feature.only
import java.util.Collections
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** After init(), each AppEvent reaches Firebase Analytics under its report name and params. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsFirebaseFeatureTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The scope is keyed by the test instance; tearDown resets Toothpick so no binding leaks into
     * another test.
     */
    private val scope = Toothpick.openScope(this).installModules(
        envCoroutineScopeModule(),
        appEventsModule(),
        analyticsModule(),
        module {
            bind<Context>().toInstance(context)
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            bind<DeviceIdFeature>().toInstance(only { "device-1" })
            bind<AuthDataFeature>().toInstance(only { null })
        },
    )

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun appEventsAreLoggedUnderTheirReportNames() = runBlocking {
        // Initialised before the scope's Firebase-backed objects are used, so they find a default
        // Firebase app.
        FirebaseApp.initializeApp(context)
        // Synchronized because the collector adds to the list while the polling loop reads it,
        // possibly from different threads.
        val logged = Collections.synchronizedList(mutableListOf<FirebaseLoggedEvent>())
        // UNDISPATCHED subscribes before init() and the first logEvent, so no emitted value is
        // missed.
        val listening = launch(start = CoroutineStart.UNDISPATCHED) {
            scope.getInstance(FirebaseRepository::class.java).getEventsFlow().collect { logged += it }
        }
        scope.getInstance(AnalyticsFirebaseFeature::class.java).init()
        val appEvents = scope.getInstance(AppEventsFeature::class.java)

        // The logged-events flow keeps only the latest call, so each event is awaited in turn.
        fun assertLogged(event: AppEvent, expected: FirebaseLoggedEvent) = runBlocking {
            appEvents.logEvent(event)
            // Polls every 10 ms; a missing or differently shaped event fails by timeout after 5
            // seconds.
            withTimeout(5_000) { while (expected !in logged) delay(10) }
        }
        assertLogged(
            AppEvent.AuthSignUpSuccess("user-7", SignUpMethod.GOOGLE),
            FirebaseLoggedEvent("auth_success", mapOf("uid" to "user-7", "method" to "google")),
        )
        // AlertsEventType.MOVEMENT is reported as the lower-case value "movement".
        assertLogged(
            AppEvent.Alerts.OnSelectCoin("BTC", AlertsEventType.MOVEMENT),
            FirebaseLoggedEvent("alerts_select_coin", mapOf("coin" to "BTC", "type" to "movement")),
        )
        // A theme change is logged as setUserProperty with name color_scheme rather than as an
        // ordinary event.
        assertLogged(
            AppEvent.OnChangeTheme("dark_mode"),
            FirebaseLoggedEvent("setUserProperty", mapOf("name" to "color_scheme", "value" to "dark_mode")),
        )
        // Cancelling the collector lets runBlocking return.
        listening.cancel()
    }
}
