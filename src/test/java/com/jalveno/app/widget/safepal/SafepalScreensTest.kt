/*
 * Tests the Safepal info and entry-confirmed screens against the stub backend's draw and a real
 * remote config read from Firebase's preferences. scope() writes the draw flag and the config JSON
 * into those preferences, re-creates FirebaseApp and opens ENV_SCOPE with stubs that record
 * navigation. Commands from the screen's flow router go into flow, those from the top flow into
 * top, and tab selections into tabs. signUp makes a backend account, stores its token in env and
 * marks login Authorized. Tests then check the recorded lists, the UI state and env.events.logged.
 */
package com.jalveno.app.widget.safepal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.feature.internet.state.di.internetStateFeatureModule
import com.jalveno.app.sdk.feature.keyboard.state.di.keyboardStateFeatureModule
import com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature
import com.valsarex.system.toothpick.ScopeNameProvider
import org.robolectric.Robolectric
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.post
import com.jalveno.app.sdk.feature.promos.di.promosFeatureModule
import com.jalveno.app.sdk.feature.remoteconfig.di.createRemoteConfigModule
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.customtabs.di.uiCustomTabsFeatureModule
import com.jalveno.app.widget.safepal.entryconfirmed.di.uiSafepalEntryConfirmedFeatureModule
import com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedFragment
import com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedViewModel
import com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedViewState
import com.jalveno.app.widget.safepal.info.di.uiSafepalInfoFeatureModule
import com.jalveno.app.widget.safepal.info.ui.SafepalInfoViewModel
import com.jalveno.app.widget.safepal.info.ui.SafepalInfoViewState.Type
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The Safepal info screen as its feature opens it in a flow, and the screens' view models as their fragments get them, on the stub backend's draw. */
@RunWith(RobolectricTestRunner::class)
class SafepalScreensTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * An empty rule, because the UI comes from fragments in a Robolectric activity rather than
     * from setContent.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Preferences the remote config reads from; scope() and one test write its keys here.
     */
    private val remoteConfig = context.getSharedPreferences(FirebaseRemoteConfig.PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Stays signed out until signUp sets it to Authorized; the AuthLoginFeature stub exposes this
     * flow.
     */
    private val login = MutableStateFlow<LoginState>(LoginState.Unauthorized)
    /**
     * Buffer of one so a test's tryEmit of a sign-in event goes through.
     */
    private val loginEvents = MutableSharedFlow<LoginEvent>(extraBufferCapacity = 1)
    /**
     * The screen the auth flow stub returns; tests expect a Forward to this exact instance.
     */
    private val authScreen = AnimatedScreen { Fragment() }
    private val tabs = mutableListOf<Tab>()
    /** The screen's own flow and the top flow, each with the commands it was given. */
    private val flow = mutableListOf<Command>()
    private val top = mutableListOf<Command>()

    /**
     * A router whose every command is appended to the given list.
     */
    private fun router(commandsOf: MutableList<Command>) = recordingRouter { commandsOf += it }

    /**
     * Only generalDetails varies; "Swap to enter" and "Swap more" are the texts the confirmation
     * test expects.
     */
    private fun config(general: String) = JSONObject(
        mapOf(
            "loserNotifBody" to "", "calculatorBannerBody" to "", "pastWinnersStoryId" to "1", "generalDetails" to general,
            "howToWinDetails" to "Swap to enter", "stayOnTrackDetails" to "Swap more", "labelDescription" to "",
        )
    ).toString()

    /** ENV_SCOPE with the real remote config (the draw flag on), promos, custom tabs and Safepal screen modules. */
    private fun scope(general: String) {
        // commit() writes synchronously, so the values are stored before Firebase is initialised
        // again below.
        remoteConfig.edit().putString("promo_safepal_v3_enabled", "true").putString("promo_safepal_config", config(general)).commit()
        // Clearing and re-initialising gives this scope a new FirebaseApp that reads the
        // just-written preferences; tearDown clears it again.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        // Both routers are made once per scope and write into the test's lists, so commands build
        // up over a whole test.
        val flowRouter = router(flow)
        val topRouter = router(top)
        env.scope(
            createRemoteConfigModule("RemoteConfig"), promosFeatureModule("Promos"), uiCustomTabsFeatureModule(),
            uiSafepalInfoFeatureModule(), uiSafepalEntryConfirmedFeatureModule(), keyboardStateFeatureModule(), internetStateFeatureModule(),
            module {
                bind<FlowRouter>().toInstance(flowRouter)
                // The lambda's argument is compared with the name getThemeChoiceMode, which gets
                // LIGHT mode; anything else gets the LIGHT current theme.
                bind<ThemesFeature>().toInstance(only { if (it == "getThemeChoiceMode") ThemeChoiceMode.LIGHT else CurrentTheme.LIGHT })
                // Delegates everything else to only() and overrides just state and events with the
                // test's flows.
                bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                    override val state = login
                    override val events = loginEvents
                })
                bind<UiAuthFlowFeature>().toInstance(only { authScreen })
                bind<UiTopFlowFeature>().toInstance(only { topRouter })
                // Exchange commands go to a fresh list that no test reads.
                bind<UiExchangeFlowFeature>().toInstance(only { router(mutableListOf()) })
                // tabEvents never emits; selectTab only records the tab.
                bind<UiNavigationTabsFeature>().toInstance(object : UiNavigationTabsFeature by only() {
                    override val tabEvents = MutableSharedFlow<TabEvent>()
                    override fun selectTab(tab: Tab, cause: TabSelectionCause) { tabs += tab }
                })
            },
        )
    }

    /**
     * VM is both the class the factory builds and the type returned; the default text matters only
     * to tests that check the body.
     */
    private inline fun <reified VM : ViewModel> model(general: String = "Win a wallet"): VM {
        scope(general)
        return createViewModelFactory("ENV_SCOPE", VM::class.java).create(VM::class.java)
    }

    /** A flow fragment that hands ENV_SCOPE to the screens inside it, as the app's flow fragments hand theirs. */
    class Flow : Fragment(), ScopeNameProvider {
        /**
         * Lets fragments added inside this one find ENV_SCOPE.
         */
        override val providedScopeName = "ENV_SCOPE"
        /**
         * Id 1 is the container the info fragment is added to in the test.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(inflater.context).apply { id = 1 }
    }

    /**
     * Needs ENV_SCOPE already opened by scope().
     */
    private fun promos() = Toothpick.openScope("ENV_SCOPE").getInstance(PromosFeature::class.java)

    private fun signUp(email: String) {
        // Confirmation uses the code from the last mail the stub server sent to this address; its
        // accessToken becomes the session token.
        env.server.post("/v3/auth/signup", """{"email":"$email"}""")
        env.token = env.server.post("/v3/auth/signup/confirm", """{"email":"$email","code":"${env.server.auth.lastMail(email)}"}""")
            .getString("accessToken")
        login.value = LoginState.Authorized
    }

    /**
     * Waits until the info screen's state has the given type.
     */
    private fun SafepalInfoViewModel.type(type: Type) = env.await({ uiState.value }) { it.type == type }

    /**
     * The screen of the last Forward command, turned into its fragment when it is a FragmentScreen
     * so tests can check the fragment's class; null when nothing was forwarded.
     */
    private fun List<Command>.opened(): Any? = filterIsInstance<Forward>().lastOrNull()?.screen.let {
        if (it is FragmentScreen) it.createFragment(FragmentFactory()) else it
    }

    @After
    fun tearDown() {
        // Leaves no FirebaseApp behind for the next test's initializeApp.
        FirebaseApp.clearInstancesForTest()
    }

    /** Signed in: the info screen shows the remote config's draw text; its Join button enters the draw on the backend and opens the confirmation. */
    @Test
    fun infoShowsTheDrawAndJoinsIt() {
        // Signed in before the scope exists, so login is already Authorized when the screens
        // start.
        signUp("info@example.com")
        scope("Win 1 of 3 wallets")
        promos().onBackPressed()
        val host = Flow()
        // The host is committed at once, so its view with container 1 exists before the info
        // fragment is added to it.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val info = Toothpick.openScope("ENV_SCOPE").getInstance(UiSafepalInfoFeature::class.java).getFragmentScreen()
        // Added to the host's child manager, so the info fragment resolves ENV_SCOPE through the
        // host.
        host.childFragmentManager.beginTransaction().add(1, info.createFragment(FragmentFactory())).commitNow()

        // Waits up to 5 000 ms for the Join button to be composed.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Join the draw").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Win 1 of 3 wallets").assertExists()
        compose.onNodeWithText("Join the draw").performClick()
        // The join goes through the screen's own flow router as a Forward to the confirmation
        // fragment.
        assertTrue(env.await({ flow.opened() }) { it is SafepalEntryConfirmedFragment } is SafepalEntryConfirmedFragment)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Swap crypto").fetchSemanticsNodes().isNotEmpty() }
        // Exactly these two events, in this order, and nothing else.
        assertEquals(listOf(AppEvent.Safepal.PromoInfoShown, AppEvent.Safepal.PromoInfoJoinClick), env.events.logged)

        compose.onNodeWithText("Swap crypto").performClick()
        // Swap crypto selects the Exchange tab exactly once.
        assertEquals(listOf(Tab.EXCHANGE), tabs)
    }

    /** The body follows the remote config when it changes. */
    @Test
    fun infoTextFollowsTheRemoteConfig() {
        val model = model<SafepalInfoViewModel>("Old text")
        // The first fetch lands on the main looper: before it, it would read the new text without the refresh.
        env.await({ model.uiState.value.bodyText }) { it == "Old text" }
        // Rewrites only the config; the flag set by scope() stays.
        remoteConfig.edit().putString("promo_safepal_config", config("New text")).commit()
        // Refresh runs on the IO dispatcher and isn't joined, so the await below is what waits for
        // the new text.
        CoroutineScope(Dispatchers.IO).launch {
            Toothpick.openScope("ENV_SCOPE").getInstance(RemoteConfigFeature::class.java).refresh()
        }
        assertEquals("New text", env.await({ model.uiState.value.bodyText }) { it == "New text" })
    }

    /** Signed out: Join opens sign-in on the top flow; once signed in it joins and opens the confirmation when the join succeeds. */
    @Test
    fun signedOutJoinWaitsForSignIn() {
        // login is still Unauthorized here.
        val model = model<SafepalInfoViewModel>()
        model.onJoinTheDrawClick()
        // While signed out, Join forwards the sign-in screen on the top flow and leaves the
        // screen's own flow empty.
        assertEquals(listOf<Command>(Forward(authScreen)), env.await({ top.toList() }) { it.isNotEmpty() })
        assertEquals(emptyList<Command>(), flow)

        // Sets login to Authorized as well as creating the account.
        signUp("later@example.com")
        promos().onBackPressed()
        // Waits for the signed-in state before emitting the sign-in event, which then completes
        // the pending join.
        model.type(Type.JOIN_THE_DRAW)
        loginEvents.tryEmit(LoginEvent.SuccessAnonymUpgradeConfirm)
        assertTrue(env.await({ flow.opened() }) { it is SafepalEntryConfirmedFragment } is SafepalEntryConfirmedFragment)
        // After the join the screen switches to offering the swap.
        model.type(Type.SWAP_CRYPTO)
    }

    /** The confirmation shows the remote config's how-to-win texts; Explore goes back to the Explore tab, Learn more opens the terms. */
    @Test
    fun entryConfirmedLeadsToExploreOrTheTerms() {
        // Uses the default config, so the texts are "Swap to enter" and "Swap more".
        val model = model<SafepalEntryConfirmedViewModel>()
        assertEquals(
            SafepalEntryConfirmedViewState("Swap to enter", "Swap more"),
            env.await({ model.state.value }) { it.howToWinText == "Swap to enter" },
        )

        model.onExploreAppClick()
        // One command is expected on each router.
        env.await({ top + flow }) { it.size == 2 }
        // BackTo(null) returns both the top flow and the screen's flow to their root screens.
        assertEquals(listOf<Command>(BackTo(null)), top)
        assertEquals(listOf<Command>(BackTo(null)), flow)
        assertEquals(listOf(Tab.EXPLORE), tabs)

        model.onLearnMoreClick()
        // Learn more forwards an ActivityScreen on the screen's own flow.
        val terms = (env.await({ flow.last() }) { it is Forward } as Forward).screen as ActivityScreen
        // Checks the intent's data, which carries the terms page.
        assertTrue(terms.createIntent(context).dataString!!.contains("giveaway-terms-and-conditions"))
        assertEquals(listOf(AppEvent.Safepal.PromoExploreJalvenoClick, AppEvent.Safepal.PromoLearnMoreClick), env.events.logged)
    }
}
