/*
 * Exercises SettingsViewModel from the settings-tab flow scope on the backend environment, with
 * the themes module live and the notification center answered with fixed state flows. envScope is
 * built lazily on first use and binds the top router, tab selection and splash to recorders in
 * this class. viewModel is lazy too, so the flow scope opens on its first read, after any login a
 * test performs before that. One test follows the appearance setting from ThemesFeature into the
 * view state and on to the chooser. The other signs in anonymously, erases the anonymous data and
 * follows the logout back to the welcome screen.
 */
package com.jalveno.app.features.settings.ui.main

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.di.DI
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.features.settings.di.settingsModule
import com.jalveno.app.recorder
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.auth.login.di.authLoginFeatureModule
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import com.jalveno.app.sdk.feature.themes.di.createThemesModule
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.settings.appearancechoice.UiAppearanceChoiceFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.toothpick.flowModule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The settings tab's screen, through its view model as the settings flow scope gives it, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    /**
     * Built without signedIn; the erase test signs in anonymously itself, and the appearance test
     * stays signed out.
     */
    @get:Rule
    val env = MarketBackendEnv()
    /**
     * Commands reaching the settings flow's navigator, set in viewModel.
     */
    private val commands = mutableListOf<Command>()
    private val topCommands = mutableListOf<Command>()
    /**
     * The top flow's router appends each command to topCommands; the erase test expects a BackTo
     * followed by a Forward to welcome.
     */
    private val topRouter = recordingRouter { topCommands += it }
    private val selectedTabs = mutableListOf<Tab>()
    private val welcome = AnimatedScreen { Fragment() }
    /**
     * A distinct screen instance, so assertSame can tell that onAppearanceClick forwards to
     * exactly this one.
     */
    private val appearanceChoice = AnimatedScreen { Fragment() }
    /**
     * Set by the bound SplashFeature whenever setShouldShow is called.
     */
    private var splashShown = false

    private val envScope by lazy {
        env.scope(
            authDataModule(), authLoginFeatureModule(), accountInfoFeatureModule(), referAFriendFeatureModule("ReferAFriend"),
            createThemesModule(),
            module {
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<UiTopFlowFeature>().toInstance(object : UiTopFlowFeature { override fun getFlowRouter() = topRouter })
                bind<UiNavigationTabsFeature>().toInstance(object : UiNavigationTabsFeature by only() {
                    override fun selectTab(tab: Tab, cause: TabSelectionCause) { selectedTabs += tab }
                })
                // Answers by the string the lambda receives: "getGeneralState" gets a flow with
                // all three settings Loading and notifications Allowed, "getAlertSettingsState"
                // gets a flow holding None, and any other string gets null.
                bind<NotificationCenterFeature>().toInstance(only {
                    when (it) {
                        "getGeneralState" -> MutableStateFlow(GeneralNotificationsState(
                            NotificationSettingLoadableState.Loading, NotificationSettingLoadableState.Loading,
                            NotificationSettingLoadableState.Loading, NotificationsPermissionStatus.Allowed,
                        ))
                        "getAlertSettingsState" -> MutableStateFlow(AlertSettingsLoadableState.None)
                        else -> null
                    }
                })
                bind<SplashFeature>().toInstance(object : SplashFeature by only() {
                    override fun setShouldShow(shouldShow: Boolean) { splashShown = shouldShow }
                })
                bind<UiOnboardingFeature>().toInstance(only { welcome })
                bind<UiAppearanceChoiceFeature>().toInstance(only { appearanceChoice })
                // Screens of other parts and the sign-in SDK: not reached here.
                bind<GoogleFeature>().toInstance(only())
                bind<UiAuthFlowFeature>().toInstance(only())
                bind<UiNotificationCenterFeature>().toInstance(only())
                bind<RateUsFeature>().toInstance(only())
                bind<UiLanguageChoiceFeature>().toInstance(only())
                bind<UiReferAFriendFeature>().toInstance(only())
                bind<UiCustomTabsFeature>().toInstance(only())
                bind<UiAlertsListFeature>().toInstance(only())
                bind<UiWelcomeFeature>().toInstance(only())
            },
        )
    }

    /** The settings flow's scope, opened under the tabs' scope as SettingsFlowFragment opens it. */
    private val viewModel by lazy {
        // Opened under ENV_SCOPE, with flowModule reusing the FlowRouter bound in envScope.
        val flowScope = Toothpick.openScopes("ENV_SCOPE", DI.settingsTabFlowScope)
        flowScope.installModules(flowModule(envScope.getInstance(FlowRouter::class.java)), settingsModule())
        // The recording navigator is set before the view model is created, so the chooser's
        // Forward lands in commands.
        flowScope.getInstance(NavigatorHolder::class.java).setNavigator(recorder { commands += it })
        flowScope.getInstance(SettingsViewModel::class.java)
    }

    @Test
    fun showsTheChosenAppearanceAndOpensTheChooser() {
        val themes = envScope.getInstance(ThemesFeature::class.java)
        // Yields the theme mode only while appearance is Content, and null otherwise, e.g. while
        // it is loading.
        val mode = { (viewModel.viewState.value.appearance as? LcenState.Content)?.value?.mode }
        // The first content shown must carry the mode ThemesFeature itself reports.
        assertEquals(themes.themeChoiceMode, env.await(mode) { it != null })

        // DARK is set through the feature, not the view model, and must still reach the view
        // state.
        themes.setThemeChoiceMode(ThemeChoiceMode.DARK)
        assertEquals(ThemeChoiceMode.DARK, env.await(mode) { it == ThemeChoiceMode.DARK })

        viewModel.onAppearanceClick()
        env.await({ commands.toList() }) { it.isNotEmpty() }
        // Exactly one command, a Forward to the bound appearanceChoice screen.
        assertSame(appearanceChoice, (commands.single() as Forward).screen)
    }

    @Test
    fun erasingAnonymousDataLogsOutAndStartsOverAtWelcome(): Unit = runBlocking {
        val login = envScope.getInstance(AuthLoginFeature::class.java)
        // Subscribed before login is called, so the Success event is not missed.
        val loggedIn = next(login.events)
        login.login(LoginRequest.Anonym)
        assertTrue(loggedIn.await() is LoginEvent.Success)
        // Waits for a view state that allows erasing the anonymous data, which only comes after
        // the anonymous login, and checks the returned state.
        assertTrue(env.await({ viewModel.viewState.value }) { it.canEraseAnonymData }.canEraseAnonymData)

        viewModel.showEraseAnonymDataDialog()
        viewModel.confirmEraseAnonymData()
        // The progress dialog is already shown when confirmEraseAnonymData returns, before the
        // erase completes.
        assertEquals(SettingsMainDialogState.ShowEraseAnonymDataProgressDialog, viewModel.dialogState.value)
        // The erase completes asynchronously; once the erased dialog shows, the user must be
        // logged out and the splash requested.
        env.await({ viewModel.dialogState.value }) { it == SettingsMainDialogState.ShowAnonymDataErasedDialog }
        assertEquals(LoginState.Unauthorized, login.state.value)
        assertTrue(splashShown)

        // onWelcomeNavigate selects EXPLORE before it returns, while the top router's two commands
        // are waited for.
        viewModel.onWelcomeNavigate()
        assertEquals(listOf(Tab.EXPLORE), selectedTabs)
        env.await({ topCommands.toList() }) { it.size == 2 }
        assertTrue(topCommands[0] is BackTo)
        assertSame(welcome, (topCommands[1] as Forward).screen)
        // Leaving for the welcome screen also clears the dialog state.
        assertEquals(SettingsMainDialogState.None, viewModel.dialogState.value)
    }
}
