/*
 * Tests the Safepal promo banner's view model against the stub backend's draw. model() turns the
 * draw flag on in the remote config preferences, re-creates FirebaseApp and opens ENV_SCOPE with
 * the remote config and promos modules plus stubs. One recording router serves as the flow,
 * top-flow and exchange router, so navigated holds all of their commands. Tab selections go into
 * tabs. Unlike the screens test, signUp here doesn't touch login, so the tests set login.value
 * themselves.
 */
package com.jalveno.app.widget.safepal

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.post
import com.jalveno.app.sdk.feature.promos.di.promosFeatureModule
import com.jalveno.app.sdk.feature.remoteconfig.di.createRemoteConfigModule
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature
import com.jalveno.app.widget.safepal.banner.ui.SafepalBannerViewModel
import com.jalveno.app.widget.safepal.banner.ui.SafepalBannerViewModelImpl
import com.jalveno.app.widget.safepal.banner.ui.SafepalBannerViewState.Data
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The Safepal promo banner's view model as SafepalBannerRoot gets it from ENV_SCOPE, on the stub backend's draw. */
@RunWith(RobolectricTestRunner::class)
class SafepalWidgetsTest {

    @get:Rule
    val env = MarketBackendEnv()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val login = MutableStateFlow<LoginState>(LoginState.Unauthorized)
    private val loginEvents = MutableSharedFlow<LoginEvent>(extraBufferCapacity = 1)
    /**
     * Returned by both the auth flow stub and the Safepal info stub.
     */
    private val authScreen = AnimatedScreen { Fragment() }
    private val navigated = mutableListOf<Command>()
    private val tabs = mutableListOf<Tab>()
    private fun router() = recordingRouter { navigated += it }

    private fun model(): SafepalBannerViewModel {
        // Only the flag is written here; no promo_safepal_config is set, and commit() stores it
        // before Firebase is initialised.
        context.getSharedPreferences(FirebaseRemoteConfig.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString("promo_safepal_v3_enabled", "true").commit()
        // A new FirebaseApp each time, so it reads the preference just written; tearDown clears it
        // again.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        val router = router()
        env.scope(createRemoteConfigModule("RemoteConfig"), promosFeatureModule("Promos"), module {
            bind<FlowRouter>().toInstance(router)
            bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                override val state = login
                override val events = loginEvents
            })
            bind<UiAuthFlowFeature>().toInstance(only { authScreen })
            // The same router instance backs the flow, top-flow and exchange routes, so all
            // commands land in navigated.
            bind<UiTopFlowFeature>().toInstance(only { router })
            bind<UiExchangeFlowFeature>().toInstance(only { router })
            bind<UiSafepalInfoFeature>().toInstance(only { authScreen })
            // tabEvents never emits; selectTab only records the tab.
            bind<UiNavigationTabsFeature>().toInstance(object : UiNavigationTabsFeature by only() {
                override val tabEvents = MutableSharedFlow<TabEvent>()
                override fun selectTab(tab: Tab, cause: com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause) { tabs += tab }
            })
        })
        return createViewModelFactory("ENV_SCOPE", SafepalBannerViewModelImpl::class.java).create(SafepalBannerViewModel::class.java)
    }

    /** Signs [email] up on the backend and makes it the session's account. */
    private fun signUp(email: String) {
        env.server.post("/v3/auth/signup", """{"email":"$email"}""")
        // Confirmation uses the code from the last mail the stub server sent to this address, and
        // its accessToken becomes the session token.
        env.token = env.server.post("/v3/auth/signup/confirm", """{"email":"$email","code":"${env.server.auth.lastMail(email)}"}""")
            .getString("accessToken")
    }

    /**
     * isButtonLoading must be false, so the wait passes only once the banner has the type and has
     * finished loading.
     */
    private fun SafepalBannerViewModel.banner(type: Data.Type) =
        env.await({ state.value }) { it is Data && it.type == type && !it.isButtonLoading }

    @After
    fun tearDown() {
        FirebaseApp.clearInstancesForTest()
    }

    /** Joining the draw signed in puts the user in on the backend; then the banner offers the swap, which opens Exchange. */
    @Test
    fun joinTheDrawThenSwap() {
        // Account and login state are set up before the model exists, so the banner starts out
        // signed in.
        signUp("draw@example.com")
        login.value = LoginState.Authorized
        val model = model()
        model.banner(Data.Type.JOIN_THE_DRAW)
        model.onJoinTheDrawClick()
        // Awaiting SWAP_CRYPTO is what shows that the join finished.
        model.banner(Data.Type.SWAP_CRYPTO)

        model.onSwapCryptoClick()
        // selectTab ran during the click, since this is read without waiting.
        assertEquals(listOf(Tab.EXCHANGE), tabs)
    }

    /** Signed out, Join opens sign-in first and joins once that sign-in succeeds. */
    @Test
    fun joinWaitsForSignIn() {
        val model = model()
        model.banner(Data.Type.JOIN_THE_DRAW)
        model.onJoinTheDrawClick()
        // The only command is the Forward to the sign-in screen.
        assertEquals(listOf<Command>(Forward(authScreen)), env.await({ navigated.toList() }) { it.isNotEmpty() })

        // The order matters: first the account and token, then the login state, then the success
        // event that completes the pending join.
        signUp("later@example.com")
        login.value = LoginState.Authorized
        loginEvents.tryEmit(LoginEvent.SuccessAnonymUpgradeConfirm)
        // After the sign-in the banner offers the swap, and the Exchange tab is already selected
        // without onSwapCryptoClick being called.
        model.banner(Data.Type.SWAP_CRYPTO)
        assertEquals(listOf(Tab.EXCHANGE), tabs)
    }
}
