/*
 * Tests ExploreCoinsViewModel for the popular category, built in a child scope of ENV_SCOPE over
 * the stub backend. model() installs the coins, filter, watchlist, keyboard and alerts modules,
 * plus stubs for themes and for the coin info and alert screens. The screen stubs only record into
 * opened what the model asks to show. The launch mode passed in decides whether a coin click opens
 * coin info or the target alert screen. tickers() waits until the content is data and reads the
 * coin tickers in list order.
 */
package com.jalveno.app.ui.feature.explore.coins

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.alerts.di.featuresModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.coins.di.exploreCoinsFeatureModule
import com.jalveno.app.sdk.feature.explore.main.filter.di.exploreFeatureModule
import com.jalveno.app.sdk.feature.keyboard.state.di.keyboardStateFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.watchlist.di.watchlistModule
import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature
import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature
import com.jalveno.app.ui.api.alerts.target.entity.AlertsTargetParams
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.feature.explore.coins.di.uiExploreCoinsFeatureModule
import com.jalveno.app.ui.feature.explore.coins.ui.ContentViewState
import com.jalveno.app.ui.feature.explore.coins.ui.ExploreCoinsScreenLaunchMode
import com.jalveno.app.ui.feature.explore.coins.ui.ExploreCoinsScreenParams
import com.jalveno.app.ui.feature.explore.coins.ui.ExploreCoinsViewModel
import com.jalveno.app.ui.feature.explore.coins.ui.ListItem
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

/** A category's coin list (explore main's section and search), its view model as ExploreCoinsFragment makes it, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ExploreCoinsViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * One entry per screen requested: "coin" for coin info, or the AlertsTargetParams for a target
     * alert.
     */
    private val opened = mutableListOf<Any>()

    private fun model(mode: ExploreCoinsScreenLaunchMode): ExploreCoinsViewModel {
        // ENV_SCOPE is built on every call, so each test calls model() just once.
        env.scope(
            exploreCoinsFeatureModule(isBenchmarkBuild = false), exploreFeatureModule(), featuresModule("Alerts"),
            cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(), keyboardStateFeatureModule(),
            uiExploreCoinsFeatureModule(), watchlistModule(),
            module {
                // A plain router: this test checks which screens were requested, not the
                // navigation commands.
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                // Theme calls are answered by method name: a light-theme flow, false for dark
                // theme, and the light theme for anything else.
                bind<ThemesFeature>().toInstance(only {
                    when (it) { "observeCurrentTheme" -> MutableStateFlow(CurrentTheme.LIGHT); "isDarkThemeEnabled" -> false; else -> CurrentTheme.LIGHT }
                })
                // Any call on the coin info feature returns an empty screen and records "coin".
                // The ticker is not kept, so only the number of opens can be checked.
                bind<UiExploreCoinInfoFeature>().toInstance(only { AnimatedScreen { Fragment() }.also { opened += "coin" } })
                bind<UiTargetAlertFeature>().toInstance(object : UiTargetAlertFeature {
                    override fun getFragmentScreen(params: AlertsTargetParams, animation: com.valsarex.system.navigation.animation.Animation) =
                        AnimatedScreen { Fragment() }.also { opened += params }
                })
                // Bound so that the scope resolves. Neither test opens a movement alert.
                bind<UiMovementAlertFeature>().toInstance(only())
            },
        )
        // Only the launch mode changes between the two tests. The other arguments fix the popular
        // category and the 24-hour change period.
        val params = ExploreCoinsScreenParams("Popular", "popular", Period.Change24H, "screen-1", false, true, mode)
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", ExploreCoinsViewModel::class.java) {
            bind(ExploreCoinsScreenParams::class.java).toInstance(params)
        }.create(ExploreCoinsViewModel::class.java)
    }

    /**
     * Only CoinItem rows are kept. Each call waits for Data afresh, which is why it can sit inside
     * another await, as the search check does.
     */
    private fun ExploreCoinsViewModel.tickers() = env.await({ viewStateFlow.value.content }) { it is ContentViewState.Data }
        .let { (it as ContentViewState.Data).data.filterIsInstance<ListItem.CoinItem>().map { item -> item.coin.ticker } }

    /** The category's coins; a search narrows them; a coin opens its coin info. */
    @Test
    fun listsSearchesAndOpensCoins() {
        val model = model(ExploreCoinsScreenLaunchMode.View)
        // btc heads the popular list on the stub backend. alertCreationOpensTheAlertScreen relies
        // on this too.
        assertEquals("btc", model.tickers().first())

        model.onSearchTextChange("eth")
        // Search results arrive asynchronously, so the list is awaited until btc has left it, then
        // checked for eth.
        val found = env.await({ model.tickers() }) { "btc" !in it }
        assertTrue(found.contains("eth"))

        model.onCoinClick("eth")
        assertEquals(listOf<Any>("coin"), opened)
    }

    /** Opened to create a price alert, a coin opens the target alert screen under the screen's key. */
    @Test
    fun alertCreationOpensTheAlertScreen() {
        val model = model(ExploreCoinsScreenLaunchMode.TargetAlertCreation(key = "alerts"))
        // In TargetAlertCreation mode, the first coin, btc, opens the target alert screen. The
        // screen's key "alerts" becomes the first param, and the ticker the second.
        model.onCoinClick(model.tickers().first())
        assertEquals(listOf<Any>(AlertsTargetParams("alerts", "btc", AlertsTargetParams.Type.Create)), opened)
    }
}
