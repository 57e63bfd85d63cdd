/*
 * Launches the real App and AppActivity under Robolectric against a BackendServer started once for
 * the class, and checks that a deep link and a tab switch each open the right screen. The server's
 * address goes into a system property before any test's App is created. Each test drives time with
 * launchApp, runFor and runUntil, clears the notifications prompt if it is showing, and inspects
 * visibleScreen. After each test the environment's coroutine scopes are cancelled and Toothpick is
 * reset, so no work or bindings carry into the next test.
 */
package com.jalveno.app.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.jalveno.app.App
import com.jalveno.app.features.history.ui.history.HistoryFragment
import com.jalveno.app.launchApp
import com.jalveno.app.layout
import com.jalveno.app.runFor
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.feature.call
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.loginState
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.texts
import com.jalveno.app.ui.feature.navigation.tabs.ui.NavigationTabsFragment
import com.jalveno.app.ui.feature.navigation.tabs.ui.NavigationTabsViewModel
import com.jalveno.app.ui.feature.notificationspermissionprompt.ui.NotificationsPermissionPromptFragment
import com.jalveno.app.ui.feature.notificationspermissionprompt.ui.NotificationsPermissionPromptViewModel
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordFragment
import com.jalveno.app.visibleScreen
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.AfterClass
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
            // The address is read back from server.url rather than fixed, so the App's Config
            // picks up whichever address the server got.
            System.setProperty("jalveno.url", server.url)
        }

        @AfterClass @JvmStatic fun stopBackend() {
            // The property is cleared first, so no later class sees the address of a stopped
            // server.
            System.clearProperty("jalveno.url")
            server.stop()
        }
    }

    private lateinit var app: ActivityController<AppActivity>

    // Frames run as Robolectric has them again.
    @After fun closeScopes() {
        ShadowChoreographer.setPaused(false)
        // runCatching keeps teardown from failing when a scope binding is missing. Both coroutine
        // scopes are cancelled before the reset so their running work stops.
        Toothpick.openScope("ENV_SCOPE").runCatching {
            getInstance(EnvCoroutineScope::class.java).cancel()
            getInstance(ReduxCoroutineScope::class.java).cancel()
        }
        Toothpick.reset()
    }

    /**
     * Holds the fragment itself first, then each parentFragment in turn until one is null.
     */
    private fun Fragment.parents() = generateSequence(this) { it.parentFragment }.toList()

    @Test fun aDeepLinkOpensItsScreen() {
        // The system hands the link to the running app, over its first start's intro.
        app = launchApp(millis = 5_000)
        (visibleScreen(app.get()) as? NotificationsPermissionPromptFragment)?.let {
            // The safe cast makes this a no-op unless the prompt is the visible screen; when it
            // is, the test takes its "not now" path through its view model.
            ViewModelProvider(it)[NotificationsPermissionPromptViewModel::class.java].onNotNowClick()
        }
        // The intent goes to the already-running activity through newIntent, not to a fresh
        // launch.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exchangeapp://exchange.example/recover?cc=123456")))
        runFor(2_000)
        assertTrue("${visibleScreen(app.get())}", visibleScreen(app.get()) is SetPasswordFragment)
    }

    @Test fun aTabSwitchShowsThatTab() {
        // An account with one exchange, which the app signs in to.
        val token = server.newAccount("history@example.com", "Secret123").getString("accessToken")
        // An exchange of 0.123 from btc to sol is created on the server before launch, so the
        // account already has a History row. The address is 44 'B' characters.
        server.call("POST", "/v3/c2c/float/create-transaction", """{"from":"btc","to":"sol","amount":"0.123","address":"${"B".repeat(44)}"}""", token)
        app = launchApp()
        val activity = app.get()
        // Past the first start's intro, and the notifications prompt that Explore then asks once.
        Toothpick.openScope("ENV_SCOPE").getInstance(UiTopFlowFeature::class.java).getFlowRouter().backTo(null)
        runFor(1_000)
        (visibleScreen(activity) as? NotificationsPermissionPromptFragment)?.let {
            ViewModelProvider(it)[NotificationsPermissionPromptViewModel::class.java].onNotNowClick()
        }
        runFor(500)
        Toothpick.openScope("ENV_SCOPE").getInstance(AuthLoginFeature::class.java)
            .login(LoginRequest.WithEmailAndPassword("history@example.com", "Secret123"))
        // Runs the app until the login feature reports Authorized. The tab switch needs a
        // signed-in account so that History holds the exchange.
        runUntil { loginState == LoginState.Authorized }
        // The tabs host is found among the visible screen and its ancestors. The !! fails the test
        // if no screen is visible.
        val tabs = visibleScreen(activity)!!.parents().first { it is NavigationTabsFragment }
        // Selects the tab by its "history" key through the view model, not by touch.
        ViewModelProvider(tabs)[NavigationTabsViewModel::class.java].onTabSelected("history")
        runFor(1_000)
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is HistoryFragment)
        // The exchange's row holds its content: the amount sent is placed inside the row's clickable area.
        runUntil { layout(); nodes().any { "0.123" in it.texts() } }
        val amount = nodes().first { "0.123" in it.texts() }
        // Walks up from the amount's parent. At each ancestor it takes the first child with an
        // OnClick action, and the first ancestor that has one gives the row. firstNotNullOf throws
        // if no ancestor has such a child.
        val row = generateSequence(amount.parent) { it.parent }.firstNotNullOf { it.children.firstOrNull { c -> SemanticsActions.OnClick in c.config } }
        // Width above 0 rules out a collapsed node. Containment holds when the intersection equals
        // the amount's own bounds: for example, a row at (0,100)-(360,180) and an amount at
        // (200,120)-(260,140) intersect in exactly the amount's bounds.
        val inside = amount.boundsInRoot.width > 0 && row.boundsInRoot.intersect(amount.boundsInRoot) == amount.boundsInRoot
        assertTrue("${amount.boundsInRoot} in ${row.boundsInRoot}", inside)
    }
}
