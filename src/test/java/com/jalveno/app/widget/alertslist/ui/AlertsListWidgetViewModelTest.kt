/*
 * Tests the alerts list widget's view model with the real alerts and crypto-currency modules on
 * the signed-in stub backend, plus stubs for theme, login, notification settings and the screens
 * it opens. The scope is built once per test on first use, then viewModel opens a child view-model
 * scope bound to the list's ticker and source. Tests change the backend through env.call, wait for
 * list states, events or router commands with env.await, and read each Forward the view model
 * sends from commands. The notifications flow is shared with the NotificationCenterFeature stub,
 * so a test can change the permission status mid-test.
 */
package com.jalveno.app.widget.alertslist.ui

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalveno.app.compose.feature.alerts.AlertsListState
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.alerts.entity.AlertType
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.alerts.di.featuresModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.explore.ExploreCoinsLaunchMode
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.ui.feature.alertslist.di.alertsListFeatureModule
import com.jalveno.app.ui.feature.alertsmovement.di.movementAlertModule
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertFragment
import com.jalveno.app.ui.feature.alertstarget.di.uiAlertsTargetFeatureModule
import com.jalveno.app.ui.feature.alertstarget.ui.TargetAlertFragment
import com.jalveno.app.widget.alertslist.AlertListWidgetNavigationSource
import com.jalveno.app.widget.alertslist.AlertsListWidgetParams
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The alerts list widget's view model as its root gets it from ENV_SCOPE, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AlertsListWidgetViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * Every router command in the order sent; Forward entries are the screens opened.
     */
    private val commands = ArrayList<Command>()
    /**
     * Launch mode the explore-coins stub last received, set when its screen is requested.
     */
    private var coinsMode: ExploreCoinsLaunchMode? = null
    private val on = NotificationSettingLoadableState.Data(true)
    /**
     * All notification settings on and permission allowed, so no warning shows until a test
     * changes it.
     */
    private val notifications = MutableStateFlow(GeneralNotificationsState(on, on, on, NotificationsPermissionStatus.Allowed))

    /**
     * Lazy, so each test's modules go into the env scope only when its first view model is made.
     */
    private val scope by lazy {
        val router = recordingRouter { commands += it }
        // The real target and movement alert modules make the forwarded screens create real
        // fragments for the type checks.
        env.scope(
            featuresModule("Alerts"), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            alertsListFeatureModule(), uiAlertsTargetFeatureModule(), movementAlertModule(),
            module {
                bind<FlowRouter>().toInstance(router)
                bind<ThemesFeature>().toInstance(object : ThemesFeature by only() {
                    // Light theme for every collector.
                    override fun observeCurrentTheme() = MutableStateFlow(CurrentTheme.LIGHT)
                })
                bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                    // Always Authorized, so login state plays no part in these tests.
                    override val state = MutableStateFlow<LoginState>(LoginState.Authorized)
                })
                bind<NotificationCenterFeature>().toInstance(object : NotificationCenterFeature by only() {
                    override val generalState = notifications
                    // None for alert settings, leaving the general state to drive the warning.
                    override val alertSettingsState = MutableStateFlow<AlertSettingsLoadableState>(AlertSettingsLoadableState.None)
                })
                bind<UiExploreCoinsFeature>().toInstance(object : UiExploreCoinsFeature by only() {
                    override fun getFragmentScreen(
                        categoryName: String, categorySlug: String, period: com.jalveno.app.sdk.api.explore.entity.Period,
                        shouldStartInput: Boolean, shouldHaveTitle: Boolean, searchQuery: String?,
                        animation: com.valsarex.system.navigation.animation.Animation, mode: ExploreCoinsLaunchMode,
                    ): AnimatedScreen = AnimatedScreen { error("not shown") }.also { coinsMode = mode }
                })
                bind<UiExploreCoinInfoFeature>().toInstance(only())
                bind<UiAuthFlowFeature>().toInstance(only())
                bind<UiTopFlowFeature>().toInstance(only())
                bind<UiNotificationCenterFeature>().toInstance(object : UiNotificationCenterFeature {
                    override fun getFragmentScreen(animation: com.valsarex.system.navigation.animation.Animation) =
                        AnimatedScreen { error("not shown") }
                })
            },
        )
    }

    private fun viewModel(ticker: String?, source: AlertListWidgetNavigationSource): AlertsListWidgetViewModel {
        // Read for its side effect: the env scope must hold these bindings before the factory
        // looks up ENV_SCOPE by name.
        scope
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", AlertsListWidgetViewModelImpl::class.java) {
            // The ticker and source are what differ between the list of all alerts and one coin's
            // list.
            bind(AlertsListWidgetParams::class.java).toInstance(AlertsListWidgetParams(ticker, source))
        }.create(AlertsListWidgetViewModelImpl::class.java)
    }

    private fun AlertsListWidgetViewModel.data(match: (AlertsListState.Data) -> Boolean = { true }) =
        env.await({ items.value.listState }) { it is AlertsListState.Data && match(it) } as AlertsListState.Data

    /** The next event of that kind (the hide-error events before it are passed over). */
    private inline fun <reified T : AlertsListWidgetEvent> AlertsListWidgetViewModel.event(): T =
        env.await({ events.tryReceive().getOrNull() }) { it is T } as T

    /**
     * Waits until exactly count Forward commands have been sent and returns them.
     */
    private fun forwards(count: Int) = env.await({ commands.filterIsInstance<Forward>() }) { it.size == count }

    /**
     * Creates an alert on the backend as the signed-in user and returns its id.
     */
    private fun newAlert(body: String) = env.call("POST", "/v3/alerts", body).getString("id")

    @Test
    fun theAccountsAlertsAreListedSwitchedOffAndDeleted() {
        // One target and one movement alert give the two kinds of item the list maps.
        val target = newAlert("""{"type":"target","ticker":"btc","frequency":"once","targetPrice":10000000}""")
        newAlert("""{"type":"movement","ticker":"eth","frequency":"everytime","targetPercentRaise":10}""")
        val viewModel = viewModel(ticker = null, source = AlertListWidgetNavigationSource.Settings)

        val items = viewModel.data { it.alertsItems.size == 2 }.alertsItems
        // The movement alert's targetPercentRaise of 10 is shown as +10%.
        assertEquals("+10%", items.single { it.id != target }.headerPrice)
        val item = items.single { it.id == target }

        // Switching off goes to the backend; the next steps wait for the stored isEnabled, then
        // for the list item to show unchecked.
        viewModel.onAlertToggled(target, false)
        env.await({ env.call("GET", "/v3/alerts/$target").getBoolean("isEnabled") }) { !it }
        viewModel.data { d -> d.alertsItems.any { it.id == target && it.isChecked == false } }

        // item was captured before the switch-off, still carrying the alert's id and ticker.
        viewModel.onItemStateChanged(item)
        // The sheet carries the alert's id and its btc ticker.
        assertEquals(
            AlertsListWidgetEvent.ShowOperationsBottomSheet(target, isOverviewEnabled = true, ticker = "btc"),
            viewModel.event<AlertsListWidgetEvent.ShowOperationsBottomSheet>()
        )

        // Deletion shows up three ways: one item left in the list, one alert on the backend, and a
        // success snackbar event.
        viewModel.onDeleteClicked(target)
        assertEquals(1, viewModel.data { it.alertsItems.size == 1 }.alertsItems.size)
        assertEquals(1, env.call("GET", "/v3/alerts?limit=20&offset=0").getJSONArray("items").length())
        viewModel.event<AlertsListWidgetEvent.ShowSuccessSnackbar>()
    }

    @Test
    fun aNewAlertIsForTheListsCoinOrForACoinPickedFirst() {
        val all = viewModel(ticker = null, source = AlertListWidgetNavigationSource.Settings)
        // With no ticker, adding first asks for the alert type.
        all.onAddAlertClicked()
        all.event<AlertsListWidgetEvent.ShowAlertTypeChoiceBottomSheet>()
        all.onTypeChoiceClicked(AlertType.Movement)
        // Movement with no coin yet opens explore-coins to pick one, in the movement-creation
        // mode.
        assertEquals(ExploreCoinsLaunchMode.MovementAlertCreation("main"), coinsMode)

        // A list for btc already has its coin, so the type choice opens the alert screen at once.
        val coin = viewModel(ticker = "btc", source = AlertListWidgetNavigationSource.CoinOverview)
        coin.onTypeChoiceClicked(AlertType.TargetPrice)
        coin.onTypeChoiceClicked(AlertType.Movement)
        // Three Forwards in all: the first is the explore-coins screen from the all-alerts list
        // and is dropped, its fragment never created; the next two come from the btc list, in
        // order.
        val opened = forwards(3).drop(1).map { (it.screen as FragmentScreen).createFragment(FragmentFactory()) }
        assertTrue(opened[0] is TargetAlertFragment)
        assertTrue(opened[1] is MovementAlertFragment)
    }

    @Test
    fun switchingAnAlertOnWithNotificationsOffAsksToTurnThemOn() {
        val id = newAlert("""{"type":"target","ticker":"btc","frequency":"once","targetPrice":10000000}""")
        val viewModel = viewModel(ticker = "btc", source = AlertListWidgetNavigationSource.CoinOverview)
        // With notifications allowed there is no warning, and switching on opens no dialog.
        assertEquals(false, viewModel.data { it.alertsItems.isNotEmpty() }.showNotificationsDisabledWarning)
        viewModel.onAlertToggled(id, true)
        assertEquals(AlertsListWidgetDialogState.None, viewModel.dialogState.value)

        // Permission no longer given; the flow is shared with the stub, so the view model sees the
        // change.
        notifications.value = notifications.value.copy(
            notificationPermissionStatus = NotificationsPermissionStatus.NotGiven(shouldShowRationale = false, canBeRequestedOnAppStartup = true)
        )
        // Waits until the list reflects the change with its warning.
        assertEquals(true, viewModel.data { it.showNotificationsDisabledWarning == true }.showNotificationsDisabledWarning)
        viewModel.onAlertToggled(id, true)
        // The same switch-on now raises the notifications-disabled dialog.
        assertEquals(AlertsListWidgetDialogState.NotificationsDisabled, viewModel.dialogState.value)
        viewModel.onSettingsClicked()
        assertEquals(AlertsListWidgetDialogState.None, viewModel.dialogState.value)
        // Settings closes the dialog and opens one screen, the only Forward in this test.
        forwards(1)
    }
}
