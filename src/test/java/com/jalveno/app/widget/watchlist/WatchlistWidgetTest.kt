/*
 * Builds the watchlist block's view model from ENV_SCOPE over a MarketBackendEnv with no signed-in
 * user. It uses the real crypto, explore and watchlist modules, with fakes for routing, theme,
 * log-in state and the coin and watchlist screens. The test adds eth to the watchlist through the
 * scope's WatchlistFeature before the view model exists. It then waits until three coins show,
 * clicks eth, and waits for the router to record the forward to the coin screen.
 */
package com.jalveno.app.widget.watchlist

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.main.filter.di.exploreFeatureModule
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.watchlist.di.watchlistModule
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.api.explore.watchlist.UiExploreWatchlistFeature
import com.jalveno.app.widget.watchlist.ui.WatchlistWidgetViewModel
import com.jalveno.app.widget.watchlist.ui.WatchlistWidgetViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The Explore watchlist block's view model as WatchlistWidgetRoot gets it from ENV_SCOPE, on the stub backend's prices. */
@RunWith(RobolectricTestRunner::class)
class WatchlistWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * One screen instance serves both features, because the Forward compared at the end must hold
     * this very object; a screen made from a lambda is equal only to itself.
     */
    private val coinScreen = AnimatedScreen { Fragment() }
    /**
     * Commands the router received, in order.
     */
    private val navigated = mutableListOf<Command>()
    private val opened = mutableListOf<String>()

    /** Signed out the block lists the first three coins of the watchlist; a coin opens its page. */
    @Test
    fun firstCoinsAndCoinClick() {
        // The callback appends each command it is given to navigated.
        val router = recordingRouter { navigated += it }
        val scope = env.scope(
            reduxScopeModule("Redux"), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            exploreFeatureModule(), watchlistModule(),
            module {
                bind<FlowRouter>().toInstance(router)
                bind<ThemesFeature>().toInstance(object : ThemesFeature by only() {
                    override fun observeCurrentTheme() = MutableStateFlow(CurrentTheme.LIGHT)
                    override fun isDarkThemeEnabled() = false
                })
                bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                    override val events = MutableSharedFlow<com.jalveno.app.sdk.api.auth.login.entity.LoginEvent>()
                    // Unauthorized is the signed-out state the test's comment speaks of; the
                    // events flow never emits.
                    override val state = MutableStateFlow<LoginState>(LoginState.Unauthorized)
                })
                bind<UiExploreCoinInfoFeature>().toInstance(only { coinScreen.also { opened += "coin" } })
                bind<UiExploreWatchlistFeature>().toInstance(only { coinScreen })
            },
        )
        // The added eth is expected first in the list, ahead of btc and xrp.
        scope.getInstance(WatchlistFeature::class.java).addTicker("eth")
        val model = createViewModelFactory("ENV_SCOPE", WatchlistWidgetViewModelImpl::class.java).create(WatchlistWidgetViewModel::class.java)
        // Polls until three tickers are present, then returns the visibility flag together with
        // them, so the check sees both at one moment.
        val shown = env.await({ model.watchlistState.value.isShown to model.uiState.value.coins.map { it.ticker } }) { it.second.size == 3 }
        assertEquals(true to listOf("eth", "btc", "xrp"), shown)

        model.onCoinClick("eth")
        // The click's navigation is awaited rather than read at once, since the router may receive
        // it later.
        assertEquals(listOf<Command>(Forward(coinScreen)), env.await({ navigated.toList() }) { it.isNotEmpty() })
        assertTrue(env.events.logged.contains(AppEvent.Explore.ClickOnCoin("eth")))
    }
}
