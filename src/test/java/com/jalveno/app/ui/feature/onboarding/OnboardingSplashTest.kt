/*
 * Opens the onboarding splash the way the top flow does and follows it to its exit. A lazily built
 * scope holds the auth, splash and onboarding modules, a router that records every navigation
 * command into commands, and a custom-tabs feature that records requested URLs into urls. The
 * first test mounts the fragment inside Host in a real activity, drives the main looper by hand
 * and checks the legal links and the skip button. The second test skips the fragment and drives
 * SplashViewModel from a child scope; both end with a single BackTo and an anonymous login.
 */
package com.jalveno.app.ui.feature.onboarding

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.jalveno.app.R
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingState
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.internet.state.di.internetStateFeatureModule
import com.jalveno.app.sdk.feature.keyboard.state.di.keyboardStateFeatureModule
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.auth.login.di.authLoginFeatureModule
import com.jalveno.app.sdk.feature.onboarding.di.onboardingFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import com.jalveno.app.sdk.feature.splash.di.createSplashModule
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.onboarding.entity.OnboardingParams
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.ui.feature.onboarding.di.splashFlowModule
import com.jalveno.app.ui.feature.onboarding.di.uiOnboardingFeatureModule
import com.jalveno.app.ui.feature.onboarding.ui.SplashViewModel
import com.valsarex.system.mvvm.createViewModelFactory
import com.jalveno.app.ui.feature.onboarding.ui.view.SplashLegal
import com.jalveno.app.ui.feature.onboarding.ui.view.SplashSkipButton
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import com.valsarex.system.toothpick.ScopeNameProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The onboarding splash as the top flow opens it: intro and welcome pages, the legal links, skip. */
@RunWith(RobolectricTestRunner::class)
class OnboardingSplashTest {

    @get:Rule val env = MarketBackendEnv()

    /**
     * Every command the recording router receives, in order.
     */
    private val commands = ArrayList<Command>()
    private val urls = mutableListOf<String>()

    /** The top flow's stand-in: it provides the scope (ENV_SCOPE here) that the splash opens its own under. */
    class Host : Fragment(R.layout.layout_container), ScopeNameProvider {
        override val providedScopeName = "ENV_SCOPE"
    }

    /**
     * Lazy so that env.scope runs inside a test body, after the rule has set up the environment; a
     * plain initializer would run when JUnit constructs the class, before rules apply.
     */
    private val scope by lazy {
        val router = recordingRouter { commands += it }
        env.scope(
            authDataModule(), authLoginFeatureModule(), accountInfoFeatureModule(), referAFriendFeatureModule("ReferAFriend"),
            createSplashModule("Splash"), onboardingFeatureModule("Onboarding"), uiOnboardingFeatureModule(),
            keyboardStateFeatureModule(), internetStateFeatureModule(),
            module {
                bind<FlowRouter>().toInstance(router)
                bind<GoogleFeature>().toInstance(only())
                // The deep-link feature answers false to "hasPendingLink" and null to anything
                // else.
                bind<DeeplinkFeature>().toInstance(only { if (it == "hasPendingLink") false else null })
                bind<UiStartupPermissionsFeature>().toInstance(only())
                bind<UiNavigationTabsFeature>().toInstance(only())
                bind<UiExploreFlowFeature>().toInstance(only { FlowRouter(Router()) })
                bind<UiExchangeFlowFeature>().toInstance(only { FlowRouter(Router()) })
                bind<UiBuyFlowFeature>().toInstance(only { FlowRouter(Router()) })
                bind<UiAuthFlowFeature>().toInstance(only { AnimatedScreen { Fragment() } })
                bind<UiCustomTabsFeature>().toInstance(object : UiCustomTabsFeature by only() {
                    override fun getActivityScreen(params: CustomTabsParams, animation: Animation) =
                        ActivityScreen { throw UnsupportedOperationException() }.also { urls += params.url }
                })
            },
        )
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due in that time, which is
     * how the tests let delayed work proceed.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens the screen as the top flow does, inside [Host]. */
    private fun open(): Fragment {
        val screen = scope.getInstance(UiOnboardingFeature::class.java)
            .getOnboardingScreen(OnboardingParams(shouldJumpToWelcome = false), ScreenAnimations.exitAnimation)
        // setup() brings the activity to resumed, so fragments can be committed to it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        // commitNow attaches Host before its child fragment manager is used below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The fragment is built with Host's fragment factory and placed in R.id.container from
        // Host's layout.
        val splash = screen.createFragment(host.childFragmentManager.fragmentFactory)
        host.childFragmentManager.beginTransaction().add(R.id.container, splash).commitNow()
        return splash
    }

    @Test fun aNewUserSeesTheIntroThenTheWelcomeAndSkipSignsInAnonymously() {
        // Finishes the splash animation before the fragment exists; the second test does the same
        // before building its view model.
        scope.getInstance(SplashFeature::class.java).finishAnimation()
        val splash = open()
        val activity = splash.requireActivity()

        // Polls, idling 100 ms per read, until the welcome screen's show event is logged; the
        // intro's availability event must be logged by then as well.
        env.await({ idle(100); env.events.logged.toList() }) { AppEvent.OnScreenShow(AppEventScreen.ONBOARDING_WELCOME) in it }
        assertTrue(AppEvent.SplashIntroIsAvailable in env.events.logged)

        val legal = splash.requireView().findViewById<SplashLegal>(R.id.splash_legal)
        legal.termsButtonClick()
        legal.privacyButtonClick()
        legal.amlKycButtonClick()
        val site = "exchange.example"
        // Each legal button requests one custom tab; the expected URLs are string resources c, e
        // and g, each formatted with the site, in click order.
        assertEquals(listOf(R.string.c, R.string.e, R.string.g).map { activity.getString(it, site) }, urls)

        idle(100)
        // Commands from opening the screen are cleared so that only what skip causes is counted.
        commands.clear()
        splash.requireView().findViewById<SplashSkipButton>(R.id.skip_button).onClick()
        env.await({ idle(100); commands.toList() }) { it.isNotEmpty() }
        // Once the first command arrives, one more second of looper time lets any following
        // commands land, so the check below sees the whole sequence.
        idle(1000)
        // Skip navigates with exactly one BackTo, signs in anonymously and leaves onboarding
        // NotStarted.
        assertEquals(listOf(BackTo::class), commands.map { it::class })
        assertEquals(LoginState.AuthorizedAnonym, scope.getInstance(AuthLoginFeature::class.java).state.value)
        assertTrue(AppEvent.Onboarding.SkipClick in env.events.logged)
        assertEquals(OnboardingState.NotStarted, scope.getInstance(OnboardingFeature::class.java).state.value)
    }

    @Test fun getStartedStartsTheOnboardingAndTheStoryClosingSignsInAnonymously() {
        scope.getInstance(SplashFeature::class.java).finishAnimation()
        // Opens the splash scope under ENV_SCOPE and installs the flow module there, because the
        // factory below resolves from the scope named splash.
        Toothpick.openScopes("ENV_SCOPE", "splash").installModules(splashFlowModule())
        val vm = createViewModelFactory("splash", SplashViewModel::class.java).create(SplashViewModel::class.java)
        // Waits for Content so the click below acts on a loaded state.
        env.await({ vm.state.value }) { it is LcenState.Content }

        // The stand-in stories SDK holds no onboarding story: its reader closes at once.
        vm.onGetStartedClick()
        // Get started sets onboarding to InProgress before any command has arrived.
        assertEquals(OnboardingState.InProgress, scope.getInstance(OnboardingFeature::class.java).state.value)
        env.await({ idle(100); commands.toList() }) { it.isNotEmpty() }
        // As with skip, the exit is a single BackTo together with an anonymous login.
        assertEquals(listOf(BackTo::class), commands.map { it::class })
        assertEquals(LoginState.AuthorizedAnonym, scope.getInstance(AuthLoginFeature::class.java).state.value)
    }
}
