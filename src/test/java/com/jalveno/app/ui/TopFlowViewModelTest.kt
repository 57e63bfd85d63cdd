/*
 * Builds TopFlowViewModel in a scope where the top router records every command, the startup
 * permission dialog state and login events are flows the test controls, and the other features are
 * stubs; the navigation tabs module is the real one. Tests push values into dialog and
 * loginEvents, then wait on the recorded commands through env.await. The forced-logout test also
 * reads the selected tab from TabsInteractor and the names the SplashFeature stub adds to calls.
 */
package com.jalveno.app.ui

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.api.updates.AppUpdatesFeature
import com.jalveno.app.sdk.api.welcomebonus.UserWelcomeBonusFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.notificationspermissionprompt.UiNotificationsPermissionPromptFeature
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.api.startup.permissions.entity.StartupPermissionsDialogState
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.feature.navigation.tabs.di.navigationTabsModule
import com.jalveno.app.ui.feature.navigation.tabs.domain.TabsInteractor
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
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

/** The top flow's rules: prompt screens from the startup permission state, and the forced logout. */
@RunWith(RobolectricTestRunner::class)
class TopFlowViewModelTest {

    @get:Rule val env = MarketBackendEnv()

    /**
     * Filled by the recording router. env.await reads a toList copy each time.
     */
    private val commands = mutableListOf<Command>()
    private val calls = mutableListOf<String>()
    private val dialog = MutableStateFlow(StartupPermissionsDialogState.None)
    /**
     * The extra buffer lets tryEmit from the test thread succeed while a collector is still busy.
     * With no subscriber and no replay, an emitted value is simply dropped.
     */
    private val loginEvents = MutableSharedFlow<LoginEvent>(extraBufferCapacity = 4)
    /**
     * A single instance is bound for both onboarding and welcome, so the logout test can recognize
     * it by identity.
     */
    private val welcome = AnimatedScreen { Fragment() }
    private lateinit var tabs: UiNavigationTabsFeature
    /**
     * Resolves TabsInteractor on every read. scope is assigned in setUp, so this may only be read
     * inside tests.
     */
    private val selected get() = scope.getInstance(TabsInteractor::class.java).selectedTab
    private lateinit var scope: toothpick.Scope
    private lateinit var vm: TopFlowViewModel

    @Before fun setUp() {
        // The same recording router is bound as FlowRouter and returned by UiTopFlowFeature, so
        // commands from either path land in commands.
        val top = recordingRouter { commands += it }
        scope = env.scope(
            module {
                bind<FlowRouter>().toInstance(top)
                bind<UiTopFlowFeature>().toInstance(object : UiTopFlowFeature { override fun getFlowRouter() = top })
                bind<OnboardingFeature>().toInstance(only { MutableStateFlow(null) })
                bind<UiStartupPermissionsFeature>().toInstance(only { dialog })
                bind<UiNotificationsPermissionPromptFeature>().toInstance(only { AnimatedScreen { Fragment() } })
                bind<AppUpdatesFeature>().toInstance(only { MutableSharedFlow<Any>() })
                bind<UserWelcomeBonusFeature>().toInstance(only { MutableSharedFlow<Any>() })
                // Whatever the stub receives is added to calls, and the logout test looks for
                // "setShouldShow" there.
                bind<SplashFeature>().toInstance(only { calls += it; null })
                bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() { override val events = loginEvents })
                bind<UiOnboardingFeature>().toInstance(only { welcome })
                bind<UiWelcomeFeature>().toInstance(only { welcome })
                bind<UiSettingsFlowFeature>().toInstance(only { FlowRouter(Router()) })
            },
            navigationTabsModule(),
        )
        tabs = scope.getInstance(UiNavigationTabsFeature::class.java)
        // The tests never call the view model; they only drive the flows it was built with and
        // read the commands it sends.
        vm = scope.getInstance(TopFlowViewModel::class.java)
    }

    /**
     * Each dialog state must add exactly one command: the enable prompt gives a Forward, the
     * disabled prompt a Replace, and None a third command.
     */
    @Test fun promptScreensFollowTheStartupPermissionState() {
        dialog.value = StartupPermissionsDialogState.ShowEnableNotificationsPrompt
        env.await({ commands.toList() }) { it.size == 1 }
        assertTrue(commands[0] is Forward)
        dialog.value = StartupPermissionsDialogState.ShowNotificationsDisabledPrompt
        env.await({ commands.toList() }) { it.size == 2 }
        assertTrue(commands[1] is Replace)
        dialog.value = StartupPermissionsDialogState.None
        env.await({ commands.toList() }) { it.size == 3 }
        assertEquals(3, commands.size)
    }

    @Test fun aForcedLogoutGoesBackToExploreAndTheWelcomeScreen() {
        tabs.selectTab(Tab.HISTORY, TabSelectionCause.USER_CLICK_ON_TAB)
        // A logout that is not on error must leave navigation alone. The 200 ms sleep gives the
        // view model time to react, and the await that always returns true is only there to take a
        // reading.
        loginEvents.tryEmit(LoginEvent.SuccessLogout(isAnonymFlow = false, isLogoutOnError = false))
        Thread.sleep(200)
        env.await({ commands.toList() }) { true }
        assertTrue(commands.isEmpty())
        assertEquals(Tab.HISTORY, selected.value)

        // isLogoutOnError true must Forward to the welcome screen, call the splash stub's
        // setShouldShow, and move the selected tab back from HISTORY to EXPLORE.
        loginEvents.tryEmit(LoginEvent.SuccessLogout(isAnonymFlow = false, isLogoutOnError = true))
        env.await({ commands.toList() }) { cmds -> cmds.any { it is Forward && it.screen === welcome } }
        assertTrue("setShouldShow" in calls)
        assertEquals(Tab.EXPLORE, selected.value)
    }
}
