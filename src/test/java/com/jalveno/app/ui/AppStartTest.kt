package com.jalveno.app.ui

import android.content.Intent
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.R
import com.jalveno.app.di.DiEnvScope
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.text
import com.jalveno.app.ui.feature.welcome.ui.WelcomeFragment
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.jalveno.app.App
import com.jalveno.app.features.history.ui.history.HistoryFragment
import com.jalveno.app.launchApp
import com.jalveno.app.runFor
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.navigation.tabs.ui.NavigationTabsFragment
import com.jalveno.app.ui.feature.navigation.tabs.ui.NavigationTabsViewModel
import com.jalveno.app.ui.feature.onboarding.ui.SplashFragment
import com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment
import com.jalveno.app.ui.feature.notificationspermissionprompt.ui.NotificationsPermissionPromptFragment
import com.jalveno.app.ui.feature.notificationspermissionprompt.ui.NotificationsPermissionPromptViewModel
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordFragment
import com.jalveno.app.visibleScreen
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import toothpick.Toothpick

/** The start through the real App and AppActivity on the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppStartTest {

    companion object {
        private lateinit var server: BackendServer

        // Before Robolectric creates each test's App: its Config reads the backend's address then.
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("jalveno.url", server.url)
        }

        @AfterClass @JvmStatic fun stopBackend() {
            System.clearProperty("jalveno.url")
            server.stop()
        }
    }

    private lateinit var app: ActivityController<AppActivity>

    // Frames run as Robolectric has them again.
    @After fun closeScopes() {
        ShadowChoreographer.setPaused(false)
        Toothpick.openScope("ENV_SCOPE").runCatching {
            getInstance(EnvCoroutineScope::class.java).cancel()
            getInstance(ReduxCoroutineScope::class.java).cancel()
        }
        Toothpick.reset()
    }

    private fun Fragment.parents() = generateSequence(this) { it.parentFragment }.toList()

    /** The variant of the welcome A/B test that a first start drew, stored as that test stores it, and ENV_SCOPE opened again as App opens it. */
    private fun drawn(variant: DefaultNewValue) {
        ApplicationProvider.getApplicationContext<App>()
            .getSharedPreferences("welcome_screen_ab_visibility_prefs", Context.MODE_PRIVATE).edit()
            .putString("ab_welcome_screen_variant", variant.name).commit()
        Toothpick.openScope("ENV_SCOPE").run {
            getInstance(EnvCoroutineScope::class.java).cancel()
            getInstance(ReduxCoroutineScope::class.java).cancel()
        }
        Toothpick.closeScope("ENV_SCOPE")
        Toothpick.openScope("APP_SCOPE").getInstance(DiEnvScope::class.java).applyEnv(null)
    }

    private val login get() = Toothpick.openScope("ENV_SCOPE").getInstance(AuthLoginFeature::class.java).state.value

    /**
     * A first start shows its intro over the tabs; the intro's [leave] button signs in anonymously and leaves the tabs
     * on view (Explore, once its one-time notifications prompt is put off).
     */
    private fun firstStartLeftBy(leave: String): Fragment {
        app = launchApp(millis = 0)
        runUntil(10_000) { shows(leave) }
        val intro = visibleScreen(app.get())!!
        assertEquals(1, (intro.parents().last() as TopFlowFragment).childFragmentManager.backStackEntryCount)
        assertEquals(LoginState.Unauthorized, login)
        clickOn(leave)
        val later = text(R.string.enable_notifications_prompt_later_button)
        runUntil { shows(later) }
        assertEquals(LoginState.AuthorizedAnonym, login)
        clickOn(later)
        runFor(1_000)
        assertTrue("${visibleScreen(app.get())}", visibleScreen(app.get()) is ExploreMainFragment)
        return intro
    }

    @Test fun aFirstStartInTheDefaultVariantReachesASessionByTheOnboardingIntrosSkip() {
        drawn(DefaultNewValue.Default)
        assertTrue(firstStartLeftBy(text(R.string.splash_skip)) is SplashFragment)
    }

    @Test fun aFirstStartInTheNewVariantReachesASessionByTheWelcomesClose() {
        drawn(DefaultNewValue.New)
        assertTrue(firstStartLeftBy(text(R.string.welcome_close)) is WelcomeFragment)
    }

    @Test fun aDeepLinkOpensItsScreen() {
        // The system hands the link to the running app, over its first start's intro.
        app = launchApp(millis = 5_000)
        (visibleScreen(app.get()) as? NotificationsPermissionPromptFragment)?.let {
            ViewModelProvider(it)[NotificationsPermissionPromptViewModel::class.java].onNotNowClick()
        }
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exchangeapp://exchange.example/recover?cc=123456")))
        runFor(2_000)
        assertTrue("${visibleScreen(app.get())}", visibleScreen(app.get()) is SetPasswordFragment)
    }

    @Test fun aTabSwitchShowsThatTab() {
        app = launchApp()
        val activity = app.get()
        Toothpick.openScope("ENV_SCOPE").getInstance(UiTopFlowFeature::class.java).getFlowRouter().backTo(null)
        runFor(500)
        val tabs = visibleScreen(activity)!!.parents().first { it is NavigationTabsFragment }
        ViewModelProvider(tabs)[NavigationTabsViewModel::class.java].onTabSelected("history")
        runFor(1_000)
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is HistoryFragment)
    }
}
