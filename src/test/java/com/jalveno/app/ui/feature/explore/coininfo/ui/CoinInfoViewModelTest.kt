/*
 * Tests CoinInfoViewModel as it is built from ENV_SCOPE over a signed-in stub backend. The lazy
 * scope installs the coin info, chart, watchlist, news and alerts modules with a recording router
 * and stub alert screens. viewModel() then builds the model through a child scope that binds the
 * screen params. Navigation commands collect in navigated and the params of requested alert
 * screens collect in opened, and the tests compare both after calling the model's handlers. State
 * that changes through the backend is read with env.await instead of at once.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.CoinInfoTab
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.alerts.di.featuresModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.coinchart.di.exploreCoinChartFeatureModule
import com.jalveno.app.sdk.feature.explore.coininfo.di.exploreCoinInfoFeatureModule
import com.jalveno.app.sdk.feature.explore.main.filter.di.exploreFeatureModule
import com.jalveno.app.sdk.feature.news.bookmarks.impl.di.exploreNewsBookmarksFeatureModule
import com.jalveno.app.sdk.feature.news.coin.di.newsCoinModule
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.watchlist.di.watchlistModule
import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature
import com.jalveno.app.ui.api.alerts.movement.entity.AlertMovementParams
import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature
import com.jalveno.app.ui.api.alerts.target.entity.AlertsTargetParams
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.feature.explore.coininfo.di.uiExploreCoinInfoFeatureModule
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The coin info screen's view model as CoinInfoFragment makes it from its DI scope, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CoinInfoViewModelTest {

    /**
     * The stub backend starts signed in, so watchlist changes and saved alerts are made under an
     * account.
     */
    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * The recording router appends each navigation command here, in order.
     */
    private val navigated = mutableListOf<Command>()
    /**
     * Params of every alert screen the model asks for, target and movement alike, in call order.
     */
    private val opened = mutableListOf<Any>()

    /**
     * Lazy, so ENV_SCOPE is built once per test, on first touch. That happens in viewModel() or in
     * the AlertsFeatures lookup in aCreatedAlertReturnsToTheAlertsTab.
     */
    private val scope by lazy {
        val router = recordingRouter { navigated += it }
        env.scope(
            exploreCoinInfoFeatureModule(isBenchmarkBuild = false), exploreCoinChartFeatureModule(isBenchmarkBuild = false),
            exploreFeatureModule(), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(), watchlistModule(),
            exploreNewsProvidersFeatureModule(), newsCoinModule(), exploreNewsBookmarksFeatureModule(), featuresModule("Alerts"),
            uiExploreCoinInfoFeatureModule(),
            module {
                bind<FlowRouter>().toInstance(router)
                // Only these two theme calls are overridden, both fixed to the light theme.
                bind<ThemesFeature>().toInstance(object : ThemesFeature by only() {
                    override fun observeCurrentTheme() = MutableStateFlow(CurrentTheme.LIGHT)
                    override fun isDarkThemeEnabled() = false
                })
                bind<UiTargetAlertFeature>().toInstance(object : UiTargetAlertFeature {
                    // Returns an empty fragment screen and records the params. The test sees which
                    // alert was requested without any alert screen running.
                    override fun getFragmentScreen(params: AlertsTargetParams, animation: Animation) =
                        AnimatedScreen { Fragment() }.also { opened += params }
                })
                bind<UiMovementAlertFeature>().toInstance(object : UiMovementAlertFeature {
                    override fun getFragmentScreen(params: AlertMovementParams, animation: Animation) =
                        AnimatedScreen { Fragment() }.also { opened += params }
                })
            },
        )
    }

    private fun viewModel(ticker: String = "eth"): CoinInfoViewModel {
        // Touching scope builds ENV_SCOPE first, because the factory below opens it by name.
        scope
        // The params are bound in a child scope, tmpViewModelScope, under ENV_SCOPE, so each call
        // can use a different ticker.
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", CoinInfoViewModel::class.java) {
            bind(CoinInfoScreenParams::class.java).toInstance(CoinInfoScreenParams(ticker))
        }.create(CoinInfoViewModel::class.java)
    }

    /** The coin's four tabs; a tab click selects it and is logged once; the watchlist toggle adds and removes the coin. */
    @Test
    fun showsTheCoinsTabsAndTogglesTheWatchlist() {
        val model = viewModel()
        val content = model.viewState.value.contentState
        assertEquals(
            listOf(CoinInfoPageState.Overview::class, CoinInfoPageState.News::class, CoinInfoPageState.Transactions::class, CoinInfoPageState.Alerts::class),
            content.pages.map { it::class },
        )
        // The Overview page carries the ticker passed in, eth by default.
        assertEquals("eth", (content.pages[0] as CoinInfoPageState.Overview).params.ticker)
        assertEquals(false, model.viewState.value.topNavState.isInWatchlist)

        // The already selected tab is chosen a second time. The index stays 3 and ALERTS is logged
        // only once.
        model.onTabSelected(3)
        model.onTabSelected(3)
        assertEquals(3, model.viewState.value.contentState.currentPageIndex)
        // Index 3 is the Alerts page, the fourth entry in pages.
        assertEquals(1, env.events.logged.count { it == AppEvent.OnCoinInfoClickTab("eth", CoinInfoTab.ALERTS) })

        model.onWatchlistToggle()
        // The toggle goes through the backend, so the state is awaited. Each await returns the
        // value that met its predicate.
        assertEquals(true, env.await({ model.viewState.value.topNavState.isInWatchlist }) { it })
        model.onWatchlistToggle()
        assertEquals(false, env.await({ model.viewState.value.topNavState.isInWatchlist }) { !it })
        assertTrue(env.events.logged.containsAll(listOf(AppEvent.OnCoinInfoAddCoinToWatchlist("eth"), AppEvent.OnCoinInfoRemoveCoinFromWatchlist("eth"))))
    }

    /** Both alert kinds open their creation screen for this coin, under the coin's own alerts key. */
    @Test
    fun createsAlertsForTheCoin() {
        val model = viewModel()
        // Each handler opens one screen, target first, so opened must list the target params
        // before the movement params.
        model.onCreateTargetAlert()
        model.onCreateMovementAlert()
        // Both params use the coin's ticker as the alerts key and as the ticker.
        assertEquals(
            listOf<Any>(
                AlertsTargetParams("eth", "eth", AlertsTargetParams.Type.Create),
                AlertMovementParams("eth", "eth", AlertMovementParams.Type.Create),
            ),
            opened,
        )
    }

    /** A target alert saved for the coin brings the user back to the coin on its Alerts tab, with a success message. */
    @Test
    fun aCreatedAlertReturnsToTheAlertsTab() {
        val model = viewModel()
        // The same key and ticker pair that the model passed in createsAlertsForTheCoin. Saving
        // under it is expected to reach this model.
        val alerts = scope.getInstance(AlertsFeatures::class.java).getOrCreate("eth", "eth")
        alerts.setTicker("eth")
        alerts.setTargetPrice("5000")
        alerts.saveAlert()

        // After the save, the model is expected to switch to page 3, send a single BackTo command
        // and queue a success snackbar event.
        assertEquals(3, env.await({ model.viewState.value.contentState.currentPageIndex }) { it == 3 })
        assertTrue(env.await({ navigated.toList() }) { it.isNotEmpty() }.single() is BackTo)
        // await calls tryReceive again on each try until a ShowSuccessSnackbar comes out. Other
        // events taken along the way are dropped.
        assertTrue(env.await({ model.eventChannel.tryReceive().getOrNull() }) { it is CoinInfoViewEvent.ShowSuccessSnackbar } != null)
        // The alert reached the stub backend: the first page of alerts holds exactly one item.
        assertEquals(1, env.call("GET", "/v3/alerts?limit=20&offset=0").getJSONArray("items").length())
    }
}
