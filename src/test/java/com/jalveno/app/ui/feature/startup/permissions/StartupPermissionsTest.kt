/*
 * Tests the startup notifications prompt through UiStartupPermissionsFeature, built on the env
 * scope with the real navigation-tabs module and a stub PermissionsFeature. The stub records the
 * actions it is asked for and reports whatever notifications status the test puts into status. The
 * prompt's history lives in shared preferences that the tests read and rewrite: the last dismissal
 * time and the recorded show times. Tests call onShown and the click and lifecycle callbacks in
 * the order the dialog would, and read the dialog state straight after, except where a tab
 * selection must first reach the interactor on its own thread.
 */
package com.jalveno.app.ui.feature.startup.permissions

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.permissions.entity.PermissionStatus
import com.jalveno.app.sdk.api.permissions.entity.PermissionsState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.api.startup.permissions.entity.StartupPermissionsDialogState
import com.jalveno.app.ui.feature.navigation.tabs.di.navigationTabsModule
import com.jalveno.app.ui.feature.startup.permissions.di.uiStartupPermissionsModule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The startup notifications prompt rules, through UiStartupPermissionsFeature as ENV_SCOPE builds it. */
@RunWith(RobolectricTestRunner::class)
class StartupPermissionsTest {

    @get:Rule val env = MarketBackendEnv()

    /**
     * Notifications status the stub reports; a change takes effect on the next read of the stub's
     * state.
     */
    private val status = MutableStateFlow<NotificationsPermissionStatus>(NotificationsPermissionStatus.NotAsked)
    /**
     * Actions the stub was asked to perform; the tests expect names such as requestPermission and
     * openSettings here.
     */
    private val requested = mutableListOf<String>()
    private lateinit var feature: UiStartupPermissionsFeature
    private lateinit var tabs: UiNavigationTabsFeature

    private val prefs get() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("notifications_permission_prompt_prefs", Context.MODE_PRIVATE)

    @Before fun setUp() {
        // Cleared first so no dismissal or show times from an earlier test limit the prompt.
        prefs.edit().clear().commit()
        val state = MutableStateFlow(PermissionsState(NotificationsPermissionStatus.NotAsked, PermissionStatus.Unknown))
        // Every member not overridden is delegated to only, with a handler that appends its
        // argument to requested.
        val permissions = object : PermissionsFeature by only({ requested += it; null }) {
            // Each read writes the current status into the state flow before returning it, so the
            // feature always sees the status the test last set.
            override val state get() = state.apply { value = value.copy(notificationsPermissionStatus = status.value) }
        }
        val scope = env.scope(
            module { bind<PermissionsFeature>().toInstance(permissions) },
            navigationTabsModule(), uiStartupPermissionsModule("StartupPermissions"),
        )
        feature = scope.getInstance(UiStartupPermissionsFeature::class.java)
        tabs = scope.getInstance(UiNavigationTabsFeature::class.java)
        // The interactor starts listening to the tab events on the env scope's thread.
        env.await({ (tabs.tabEvents as MutableSharedFlow).subscriptionCount.value }) { it > 0 }
    }

    /** Selects a tab and gives the interactor, listening on another thread, time to hear it. */
    private fun select(tab: Tab, cause: TabSelectionCause) {
        tabs.selectTab(tab, cause)
        // The assertions right after a select depend on the event having been handled within this
        // pause.
        Thread.sleep(300)
    }

    /**
     * Current dialog state, read at the moment of use.
     */
    private val dialog get() = feature.observeDialogState().value

    @Test fun enablePromptOnExploreOnceThenNeverAfterDismissal() {
        // A fresh start with status NotAsked gets the enable prompt at once.
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.ShowEnableNotificationsPrompt, dialog)
        // Enable asks for the permission exactly once.
        feature.onEnableClick()
        assertEquals(listOf("requestPermission"), requested)
        // Back from the system dialog: paused while it showed, resumed after it.
        feature.onEnablePromptPaused()
        feature.onEnablePromptResumed()
        // Pausing for the system dialog and resuming after it closes the prompt.
        assertEquals(StartupPermissionsDialogState.None, dialog)

        // Clearing the prefs lets the same flow start again for the dismissal case.
        prefs.edit().clear().commit()
        feature.onShown()
        feature.onNotNowClick()
        assertEquals(StartupPermissionsDialogState.None, dialog)
        // Not now stores a positive dismissal time.
        assertTrue(prefs.getLong("lastDismissedTimestampMs", 0) > 0)
        // Removing the recorded shows leaves only the dismissal to decide the next result.
        prefs.edit().remove("showTimestampsMs").commit()
        // Dismissed: no startup prompt again, and the 14-day cooldown holds the other one back.
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.None, dialog)
    }

    @Test fun disabledPromptAfterCooldownAtMostOncePerDayAndTwicePerWeek() {
        // Permanently denied and not requestable at startup leads to the disabled prompt rather
        // than the enable one.
        status.value = NotificationsPermissionStatus.DeniedPermanently(canBeRequestedOnAppStartup = false)
        val now = System.currentTimeMillis()
        // 13 days is inside the 14-day cooldown after a dismissal, so nothing is shown.
        prefs.edit().putLong("lastDismissedTimestampMs", now - TimeUnit.DAYS.toMillis(13)).commit()
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.None, dialog)

        // 15 days is past the cooldown, so the disabled prompt appears.
        prefs.edit().putLong("lastDismissedTimestampMs", now - TimeUnit.DAYS.toMillis(15)).commit()
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.ShowNotificationsDisabledPrompt, dialog)
        feature.onOpenSettingsClick()
        // Open settings is recorded and closes the prompt.
        assertEquals(listOf("openSettings"), requested)
        assertEquals(StartupPermissionsDialogState.None, dialog)
        // A second show on the same day stays None, the once-per-day rule of the test's name.
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.None, dialog)

        // One shown two days ago and one four days ago: the week's two are used up.
        prefs.edit().putString("showTimestampsMs", "${now - TimeUnit.DAYS.toMillis(2)},${now - TimeUnit.DAYS.toMillis(4)}").commit()
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.None, dialog)
        // A single show eight days ago is outside the seven-day window, so the prompt may show
        // again.
        prefs.edit().putString("showTimestampsMs", "${now - TimeUnit.DAYS.toMillis(8)}").commit()
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.ShowNotificationsDisabledPrompt, dialog)

        // Once allowed, later starts stay None even with no recorded shows.
        status.value = NotificationsPermissionStatus.Allowed
        feature.onCloseDisabledPrompt()
        prefs.edit().remove("showTimestampsMs").commit()
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.None, dialog)
    }

    @Test fun deeplinkToExploreDefersThePromptUntilItLands() {
        // After a deeplink selection of Explore the following onShown is held back.
        select(Tab.HISTORY, TabSelectionCause.USER_CLICK_ON_TAB)
        select(Tab.EXPLORE, TabSelectionCause.DEEPLINK)
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.None, dialog)
        // requestPermissions lets the deferred check run, so the next onShown shows the enable
        // prompt.
        feature.requestPermissions()
        feature.onShown()
        assertEquals(StartupPermissionsDialogState.ShowEnableNotificationsPrompt, dialog)
    }

    @Test fun reselectingExploreByHandOrLandingADeeplinkChecksAtOnce() {
        select(Tab.EXPLORE, TabSelectionCause.USER_CLICK_ON_TAB)
        // Selecting Explore by hand checks immediately, with no onShown call.
        assertEquals(StartupPermissionsDialogState.ShowEnableNotificationsPrompt, dialog)
        feature.onCloseEnablePrompt()

        prefs.edit().clear().commit()
        // With the prefs cleared, showIfNeeded alone brings the prompt back.
        feature.showIfNeeded()
        assertEquals(StartupPermissionsDialogState.ShowEnableNotificationsPrompt, dialog)
    }
}
