/*
 * Wires AppEventsCollectFeature to shared flows that the test emits login, tab and session events
 * into. It also binds a state flow holding the dark theme and an auth stub that answers user-7 for
 * getUserId. After collect() starts, the test waits until every shared flow has a subscriber and
 * the first AppEvent has arrived, then emits six events. The result is compared as a set, so it
 * checks which events reach the bus, not their order across sources.
 */
package com.jalveno.app.sdk.feature.appevents

import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.collect.AppEventsCollectFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.LogInMethod
import com.jalveno.app.sdk.api.appevents.entity.NavigationTab
import com.jalveno.app.sdk.api.appevents.entity.NavigationTabSelectionCause
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.appevents.collect.di.appEventsCollectModule
import com.jalveno.app.sdk.feature.appevents.di.appEventsModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import java.util.Collections
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** collect() turns session, login, theme and tab changes into AppEvents on the app's event bus. */
@RunWith(RobolectricTestRunner::class)
class AppEventsCollectFeatureTest {

    /**
     * These flows have no replay, so an emission with no subscriber is dropped; that is why the
     * test waits on subscriptionCount before emitting.
     */
    private val logins = MutableSharedFlow<LoginEvent>()
    private val tabs = MutableSharedFlow<TabEvent>()
    private val sessions = MutableSharedFlow<SessionEvent>()

    private val scope = Toothpick.openScope(this).installModules(
        envCoroutineScopeModule(),
        appEventsModule(),
        appEventsCollectModule(),
        module {
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            // The lambda returns user-7 only for getUserId and null otherwise, so the Google login
            // event below carries user-7.
            bind<AuthDataFeature>().toInstance(only { if (it == "getUserId") "user-7" else null })
            bind<SessionFeature>().toInstance(only { sessions })
            bind<AuthLoginFeature>().toInstance(only { logins })
            // A state flow already holding DARK gives collect() a theme value at once, which
            // becomes the first AppEvent seen.
            bind<ThemesFeature>().toInstance(only { MutableStateFlow(CurrentTheme.DARK) })
            bind<UiNavigationTabsFeature>().toInstance(only { tabs })
        },
    )

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun sessionLoginThemeAndTabChangesBecomeAppEvents() = runBlocking {
        val seen = Collections.synchronizedList(mutableListOf<AppEvent>())
        // Subscribed before collect() so the theme event produced on start is caught.
        val listening = launch(start = CoroutineStart.UNDISPATCHED) {
            scope.getInstance(AppEventsFeature::class.java).observeEvents().collect { seen += it }
        }
        scope.getInstance(AppEventsCollectFeature::class.java).collect()
        withTimeout(5_000) {
            // Each source must have a subscriber before anything is emitted into it.
            logins.subscriptionCount.first { it > 0 }
            tabs.subscriptionCount.first { it > 0 }
            sessions.subscriptionCount.first { it > 0 }
            // Waits for the theme event so the emissions below come after it.
            while (seen.isEmpty()) kotlinx.coroutines.delay(10)
        }
        logins.emit(LoginEvent.Success(LoginRequest.GoogleLogin()))
        // Only the Google login is in the expected set; the anonymous one is not.
        logins.emit(LoginEvent.Success(LoginRequest.Anonym))
        // Reselecting the same tab is not expected to produce an event; only the new-tab selection
        // below is.
        tabs.emit(TabEvent.OnSelectSameTab(Tab.BUY, TabSelectionCause.DEEPLINK))
        tabs.emit(TabEvent.OnSelectNewTab(Tab.HISTORY, TabSelectionCause.USER_CLICK_ON_TAB))
        // AuthorizedAnonym is not expected; only Unauthorized becomes OnUserUnauthorized.
        sessions.emit(SessionEvent.AuthorizedAnonym)
        sessions.emit(SessionEvent.Unauthorized)
        // Four is the size of the expected set. The wait ends at the fourth event and the
        // collector is cancelled right after.
        withTimeout(5_000) { while (seen.size < 4) kotlinx.coroutines.delay(10) }
        listening.cancel()

        assertEquals(
            setOf(
                AppEvent.OnChangeTheme("dark_mode"),
                AppEvent.AuthLogInSuccess("user-7", LogInMethod.GOOGLE),
                AppEvent.OnChangeNavigationTab(NavigationTab.HISTORY, NavigationTabSelectionCause.USER_CLICK_ON_TAB),
                AppEvent.OnUserUnauthorized,
            ),
            seen.toSet(),
        )
    }
}
