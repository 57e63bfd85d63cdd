/*
 * Exercises AccountViewModel from the settings-tab flow scope after a real e-mail sign-in against
 * the backend environment. envScope installs the auth, account-info, refer-a-friend,
 * delete-account and settings-flow feature modules. It also binds the top router, tab selection,
 * splash and onboarding to objects that write into this class's lists and flag. signedInViewModel
 * creates the account, logs in and waits for its account data before it opens the flow scope, so
 * the view model starts with the signed-in e-mail. Each test then calls the view model and checks
 * its view state, dialog state and events, plus the recorded commands, tabs and splash flag.
 */
package com.jalveno.app.features.settings.ui.account

import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.di.DI
import com.jalveno.app.features.settings.di.settingsModule
import com.jalveno.app.features.settings.ui.uiSettingsFlowFeatureModule
import com.jalveno.app.recorder
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.auth.login.di.authLoginFeatureModule
import com.jalveno.app.sdk.feature.deleteaccount.di.deleteAccountModule
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.settings.passwordchange.UiPasswordChangeFeature
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.toothpick.flowModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

/** The account screen of the settings tab, through its view model as the settings flow scope gives it, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {

    /**
     * Built without signedIn, so signedInViewModel performs its own e-mail login.
     */
    @get:Rule
    val env = MarketBackendEnv()
    /**
     * Commands reaching the settings flow's navigator, which signedInViewModel sets to append
     * here.
     */
    private val settingsCommands = mutableListOf<Command>()
    private val topCommands = mutableListOf<Command>()
    /**
     * The top flow's router appends every command to topCommands; logout expects a BackTo followed
     * by a Forward to welcome.
     */
    private val topRouter = recordingRouter { topCommands += it }
    /**
     * Tabs passed to selectTab, in call order.
     */
    private val selectedTabs = mutableListOf<Tab>()
    /**
     * A distinct screen instance, so assertSame can tell the Forward to it apart from any other
     * screen.
     */
    private val welcome = AnimatedScreen { Fragment() }
    /**
     * Set by the bound SplashFeature whenever setShouldShow is called.
     */
    private var splashShown = false

    /**
     * Lazy, so the scope is built on first use inside a test body; signedInViewModel and the
     * assertions then share the same scope instance.
     */
    private val envScope by lazy {
        env.scope(
            authDataModule(), authLoginFeatureModule(), accountInfoFeatureModule(), referAFriendFeatureModule("ReferAFriend"),
            deleteAccountModule(), uiSettingsFlowFeatureModule(),
            module {
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<UiTopFlowFeature>().toInstance(object : UiTopFlowFeature { override fun getFlowRouter() = topRouter })
                bind<UiNavigationTabsFeature>().toInstance(object : UiNavigationTabsFeature by only() {
                    override fun selectTab(tab: Tab, cause: TabSelectionCause) { selectedTabs += tab }
                })
                bind<SplashFeature>().toInstance(object : SplashFeature by only() {
                    override fun setShouldShow(shouldShow: Boolean) { splashShown = shouldShow }
                })
                bind<UiOnboardingFeature>().toInstance(only { welcome })
                // Screens of other parts and the sign-in SDK: not reached here.
                bind<UiWelcomeFeature>().toInstance(only())
                bind<UiPasswordChangeFeature>().toInstance(only())
                bind<GoogleFeature>().toInstance(only())
            },
        )
    }

    /** Signs the e-mail account in, then opens the settings flow's scope as SettingsFlowFragment does. */
    private fun signedInViewModel(): AccountViewModel = runBlocking {
        env.server.newAccount("me@example.com", "secret123")
        val login = envScope.getInstance(AuthLoginFeature::class.java)
        // Subscribed to the login events before login is called, so the Success it emits is not
        // missed.
        val event = next(login.events)
        login.login(LoginRequest.WithEmailAndPassword("me@example.com", "secret123"))
        assertTrue(event.await() is LoginEvent.Success)
        // Waits up to 5 seconds for account data carrying this e-mail, so the view model created
        // below sees a loaded account; withTimeout throws if it never arrives.
        withTimeout(5_000) { envScope.getInstance(AuthDataFeature::class.java).accountData.first { it.email == "me@example.com" } }

        // The settings tab's flow scope is opened under ENV_SCOPE and its flowModule gets the
        // FlowRouter bound in envScope.
        val flowScope = Toothpick.openScopes("ENV_SCOPE", DI.settingsTabFlowScope)
        flowScope.installModules(flowModule(envScope.getInstance(FlowRouter::class.java)), settingsModule())
        // The recording navigator is set before the view model is created, so every settings
        // command lands in settingsCommands.
        flowScope.getInstance(NavigatorHolder::class.java).setNavigator(recorder { settingsCommands += it })
        flowScope.getInstance(AccountViewModel::class.java)
    }

    @Test
    fun showsTheAccountAndLogsOutToTheWelcomeScreen() {
        val viewModel = signedInViewModel()
        val state = viewModel.viewStateFlow.value
        // The title is a resource-backed text resolved with the application context; it must read
        // as the signed-in e-mail.
        assertEquals("me@example.com", state.title.getString(ApplicationProvider.getApplicationContext()))
        // An e-mail account must offer exactly ChangePassword and then DeleteAccount, in that
        // order.
        assertEquals(listOf(AccountAction.ChangePassword, AccountAction.DeleteAccount), state.actions)

        viewModel.showLogoutDialog()
        viewModel.onConfirmLogout()
        // Logout finishes asynchronously; waiting for both top commands ensures every check below
        // runs after it.
        env.await({ topCommands.toList() }) { it.size == 2 }
        assertEquals(LoginState.Unauthorized, envScope.getInstance(AuthLoginFeature::class.java).state.value)
        assertTrue(splashShown)
        assertEquals(listOf(Tab.EXPLORE), selectedTabs)
        assertTrue(topCommands[0] is BackTo)
        assertSame(welcome, (topCommands[1] as Forward).screen)
        // The settings tab's own stack is cleared through UiSettingsFlowFeature's router.
        assertTrue(settingsCommands.single() is BackTo)
        assertEquals(AccountDialogState.None, viewModel.dialogStateFlow.value)
    }

    @Test
    fun deletionAsksThePasswordAndReportsAWrongOne() {
        val viewModel = signedInViewModel()
        val errors = mutableListOf<AccountEvent>()
        // Collects events on the Unconfined dispatcher from before deletion starts, so an error is
        // recorded as soon as it is emitted; the job is cancelled once one arrives.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { errors += it } }
        viewModel.showDeletionDialog()
        viewModel.showDeletionPasswordDialog()
        viewModel.onPasswordInputChanged("wrong1234")
        // Deletion is confirmed with a wrong password, after both deletion dialogs have been shown
        // and the input set.
        viewModel.onConfirmDeletion()
        env.await({ errors.toList() }) { it.isNotEmpty() }
        collecting.cancel()
        assertTrue(errors.single() is AccountEvent.Error)
        // After the error the dialog state must return to None before the second attempt.
        env.await({ viewModel.dialogStateFlow.value }) { it == AccountDialogState.None }

        viewModel.showDeletionPasswordDialog()
        viewModel.onPasswordInputChanged("secret123")
        viewModel.onConfirmDeletion()
        env.await({ viewModel.dialogStateFlow.value }) { it == AccountDialogState.ShowDeletionSuccessDialog }
        // With the right password the success dialog shows and the server no longer finds the
        // account: byEmail returns null.
        assertEquals(null, env.server.auth.byEmail("me@example.com"))
    }
}
