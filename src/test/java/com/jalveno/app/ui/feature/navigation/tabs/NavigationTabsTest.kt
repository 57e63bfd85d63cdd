/*
 * Exercises the bottom navigation through NavigationTabsViewModel and UiNavigationTabsFeature,
 * both taken from one scope. Because they share that scope, selectTab on the feature and clicks on
 * the view model act on the same tab state. Tab changes are read from the feature's tabEvents and
 * from the dot, label, spray and chooser parts of bottomNavState. The flow features are bound to
 * plain fragment screens, while the splash and DrareRa features get lambdas that add what they
 * receive to calls.
 */
package com.jalveno.app.ui.feature.navigation.tabs

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature
import com.jalveno.app.compose.ui_kit.bottomnav.DotPosition
import com.jalveno.app.compose.ui_kit.bottomnav.ExchangeButtonState
import com.jalveno.app.compose.ui_kit.bottomnav.ExchangeFlowChooserState
import com.jalveno.app.compose.ui_kit.bottomnav.SprayPosition
import com.jalveno.app.compose.ui_kit.bottomnav.TabTextState
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.await
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature
import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.support.flow.UiSupportFlowFeature
import com.jalveno.app.ui.feature.navigation.tabs.di.navigationTabsModule
import com.jalveno.app.ui.feature.navigation.tabs.ui.NavigationTabsViewModel
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The bottom navigation: tab selection, reselection and the Exchange/Buy/Sell chooser, through the tabs view model. */
@RunWith(RobolectricTestRunner::class)
class NavigationTabsTest {

    @get:Rule val env = MarketBackendEnv()

    /**
     * Collects what the SplashFeature and UiDrareRaFeature lambdas receive; the sell test looks
     * here for "show" and "finishAnimation".
     */
    private val calls = mutableListOf<String>()
    private lateinit var tabs: UiNavigationTabsFeature
    private lateinit var vm: NavigationTabsViewModel

    /**
     * Binds a feature to only with a lambda that returns an AnimatedScreen building an empty
     * Fragment.
     */
    private inline fun <reified T> screens(): T = only { AnimatedScreen { Fragment() } }

    @Before fun setUp() {
        val scope = env.scope(
            module {
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<SplashFeature>().toInstance(only { calls += it; null })
                // The factory's lambda answers with another only-built ExchangeFeature, whose
                // lambda returns MutableStateFlow(false).
                bind<ExchangeFeatureFactory>().toInstance(only { only<ExchangeFeature> { MutableStateFlow(false) } })
                bind<KeyboardStateFeature>().toInstance(only { null })
                // This true flow is what the chooser later reports as isDrareRaAvailable = true.
                bind<UiDrareRaFeature>().toInstance(only { calls += it; MutableStateFlow(true) })
                bind<UiBuyFlowFeature>().toInstance(screens())
                bind<UiExchangeFlowFeature>().toInstance(screens())
                bind<UiExploreFlowFeature>().toInstance(screens())
                bind<UiHistoryFlowFeature>().toInstance(screens())
                bind<UiSettingsFlowFeature>().toInstance(screens())
                bind<UiSupportFlowFeature>().toInstance(screens())
            },
            navigationTabsModule(),
        )
        tabs = scope.getInstance(UiNavigationTabsFeature::class.java)
        vm = scope.getInstance(NavigationTabsViewModel::class.java)
    }

    /**
     * A getter, so every use reads the latest view state.
     */
    private val nav get() = vm.viewState.value.bottomNavState

    /**
     * The cast fails if a tab's text state is not Hideable.
     */
    private fun label(id: String) = nav.tabs.first { it.id == id }.textState as TabTextState.Hideable

    @Test fun selectingATabMovesTheDotAndLabelAndReportsNewOrSameTab() = runBlocking {
        // The view model holds content for all six tab keys before any selection.
        assertEquals(setOf("explore", "history", "support", "settings", "exchange", "buy"), vm.tabContents.value.keys)

        // next subscribes before the click so the emitted event is not missed; await suspends,
        // which is why the test body runs in runBlocking.
        val first = next(tabs.tabEvents)
        vm.onTabSelected("history")
        assertEquals(TabEvent.OnSelectNewTab(Tab.HISTORY, TabSelectionCause.USER_CLICK_ON_TAB), first.await())
        // History sits at dot position Tab(1).
        env.await({ nav.dotIndicatorState.position }) { it == DotPosition.Tab(1) }
        assertEquals(Tab.HISTORY, vm.selectedTab.value)
        assertTrue(label("history").isVisible)
        assertFalse(label("explore").isVisible)

        val again = next(tabs.tabEvents)
        // Selecting the already selected tab through the feature reports OnSelectSameTab with the
        // cause that was passed in.
        tabs.selectTab(Tab.HISTORY, TabSelectionCause.DEEPLINK)
        assertEquals(TabEvent.OnSelectSameTab(Tab.HISTORY, TabSelectionCause.DEEPLINK), again.await())

        // The Buy tab moves the dot to the Fab position rather than to a tab index.
        vm.onBuyTabClick()
        env.await({ nav.dotIndicatorState.position }) { it == DotPosition.Fab }
        assertEquals(Tab.BUY, vm.selectedTab.value)
    }

    @Test fun exchangeButtonOpensTheChooserAndReselectingTheTabClosesIt() {
        vm.onTabSelected("settings")
        // Settings is index 3, both for the dot here and for the spray position later.
        env.await({ nav.dotIndicatorState.position }) { it == DotPosition.Tab(3) }

        vm.onExchangeButtonClick()
        assertEquals(ExchangeFlowChooserState.Opened(isDrareRaAvailable = true), nav.exchangeFlowChooserState)
        assertEquals(ExchangeButtonState.Close, nav.exchangeButtonState)
        assertEquals(SprayPosition.Fab, nav.sprayIndicatorState.currentPosition)
        assertTrue(AppEvent.OnOpenExchangeFlowChoice in env.events.logged)

        // A deep link to the same tab leaves the chooser open; the user's own tap closes it.
        tabs.selectTab(Tab.SETTINGS, TabSelectionCause.DEEPLINK)
        // The pause gives the deep link time to reach the view state, so the read below sees the
        // state after it.
        Thread.sleep(200)
        assertEquals(ExchangeFlowChooserState.Opened(isDrareRaAvailable = true), env.await({ nav.exchangeFlowChooserState }) { true })
        vm.onTabSelected("settings")
        env.await({ nav.exchangeFlowChooserState }) { it == ExchangeFlowChooserState.Closed }
        // Closing the chooser moves the spray back from the Fab to the selected tab.
        assertEquals(SprayPosition.Tab(3), nav.sprayIndicatorState.currentPosition)

        vm.onExchangeButtonClick()
        // The second click closes the chooser the first one opened.
        vm.onExchangeButtonClick()
        assertEquals(ExchangeFlowChooserState.Closed, nav.exchangeFlowChooserState)

        vm.onExchangeButtonClick()
        // Choosing Exchange from the open chooser selects the EXCHANGE tab and closes the chooser.
        vm.onExchangeTabClick()
        env.await({ vm.selectedTab.value }) { it == Tab.EXCHANGE }
        assertEquals(ExchangeFlowChooserState.Closed, nav.exchangeFlowChooserState)
    }

    @Test fun sellOpensTheSellWidgetAndTheResumedFlagFollowsTheTabsScreen() {
        vm.onSellClick()
        assertTrue(AppEvent.OnSell.OnSellClick in env.events.logged)
        // The sell click reaches a bound lambda, and "show" appears among the recorded calls.
        assertTrue("show" in calls)

        vm.showTabs()
        // showTabs sets the feature's tabs flow to true; onSplashFinished sets it back to false,
        // and "finishAnimation" is recorded along the way.
        assertTrue(tabs.getTabsFlow().value)
        vm.onSplashFinished()
        assertFalse(tabs.getTabsFlow().value)
        assertTrue("finishAnimation" in calls)
    }
}
