/*
 * Builds ExploreWatchlistViewModel through the view model factory on the env rule's scope. It uses
 * the real redux, crypto, explore, watchlist and keyboard modules, with stubs for theme, login and
 * the screens it opens. Navigation goes into recording routers, one bound as FlowRouter and one
 * returned by the top-flow stub, and the coins-list stub logs each list it opens, so tests check
 * what the model asked for. Each test calls model() first, because that sets scope, which the
 * watchlist getter reads. Before any change a guest sees btc, xrp, sol, the order the tests wait
 * for.
 */
package com.jalveno.app.ui.feature.explore.watchlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.jalveno.app.R
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.base.presentation.lcen.LcenViewState
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.main.filter.di.exploreFeatureModule
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.keyboard.state.di.keyboardStateFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.watchlist.di.watchlistModule
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.api.explore.watchlist.UiExploreWatchlistFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.explore.watchlist.di.exploreWatchlistModule
import com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistFragment
import com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistViewModel
import com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistViewState
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The Explore watchlist screen (opened from the watchlist widget), its view model as the fragment gets it, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ExploreWatchlistViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Every screen stub returns this one screen, so asserting Forward(coinScreen) shows that a
     * navigation happened but not which stub produced it.
     */
    private val coinScreen = AnimatedScreen { Fragment() }
    /**
     * Commands sent through the FlowRouter bound in the scope, such as opening a coin page.
     */
    private val navigated = mutableListOf<Command>()
    /**
     * Commands sent through the router the UiTopFlowFeature stub returns; opening the auth flow
     * lands here.
     */
    private val topNavigated = mutableListOf<Command>()
    /** The coins lists opened: category slug, start input, search query. */
    private val coinsOpened = mutableListOf<Triple<String, Boolean, String?>>()
    /**
     * Starts Unauthorized; setting Authorized later lifts the guest limit on the same view model.
     */
    private val loginState = MutableStateFlow<LoginState>(LoginState.Unauthorized)
    private lateinit var scope: Scope
    /**
     * Lazy, so every getFlowRouter call returns the one recording router.
     */
    private val topRouter by lazy { router(topNavigated) }

    private fun router(into: MutableList<Command>) = recordingRouter { into += it }

    private fun model(): ExploreWatchlistViewModel {
        scope = env.scope(
            reduxScopeModule("Redux"), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            exploreFeatureModule(), watchlistModule(), keyboardStateFeatureModule(), exploreWatchlistModule(),
            module {
                bind<FlowRouter>().toInstance(router(navigated))
                bind<ThemesFeature>().toInstance(object : ThemesFeature by only() {
                    override fun observeCurrentTheme() = MutableStateFlow(CurrentTheme.LIGHT)
                    override fun isDarkThemeEnabled() = false
                })
                bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                    // A shared flow nothing emits into, so no login event arrives.
                    override val events = MutableSharedFlow<LoginEvent>()
                    override val state = loginState
                })
                bind<UiExploreCoinInfoFeature>().toInstance(only { coinScreen })
                bind<UiAuthFlowFeature>().toInstance(only { coinScreen })
                bind<UiTopFlowFeature>().toInstance(object : UiTopFlowFeature {
                    override fun getFlowRouter() = topRouter
                })
                bind<UiExploreCoinsFeature>().toInstance(object : UiExploreCoinsFeature by only() {
                    // Records the category slug, shouldStartInput and searchQuery of each coins
                    // list opened and returns coinScreen; the other parameters are ignored.
                    override fun getFragmentScreen(
                        categoryName: String, categorySlug: String, period: Period, shouldStartInput: Boolean,
                        shouldHaveTitle: Boolean, searchQuery: String?, animation: com.valsarex.system.navigation.animation.Animation,
                        mode: com.jalveno.app.ui.api.explore.ExploreCoinsLaunchMode,
                    ) = coinScreen.also { coinsOpened += Triple(categorySlug, shouldStartInput, searchQuery) }
                })
            },
        )
        // Created by the view model factory for the ENV_SCOPE name, the same scope that env.scope
        // filled above.
        return createViewModelFactory("ENV_SCOPE", ExploreWatchlistViewModel::class.java).create(ExploreWatchlistViewModel::class.java)
    }

    private fun ExploreWatchlistViewModel.await(done: (ExploreWatchlistViewState) -> Boolean) = env.await({ uiState.value }, done)

    /**
     * Done only when the ticker order equals the given list exactly and every row's price is
     * Content. For example, btc, xrp, sol with the sol price still loading keeps waiting, and so
     * does a list in another order.
     */
    private fun ExploreWatchlistViewModel.loaded(tickers: List<String>) = await { state ->
        state.content.map { it.ticker } == tickers && state.content.all { it.priceData is LcenViewState.Content }
    }

    /**
     * Reads scope on every access, so it works only after model() has run.
     */
    private val watchlist get() = scope.getInstance(WatchlistFeature::class.java)

    /** The widget opens the screen; it lists the watchlist with prices, a coin opens its page, a swipe removes a coin. */
    @Test
    fun listsOpensAndRemovesCoins() {
        val model = model()
        // Asks the watchlist UI feature for its screen and checks that it builds the fragment, so
        // the module wiring is covered along with the view model.
        val screen = scope.getInstance(UiExploreWatchlistFeature::class.java).getWatchlistScreen(ScreenAnimations.forwardAnimation)
        assertTrue(screen.createFragment(FragmentFactory()) is ExploreWatchlistFragment)
        // trackScreenShow logs the screen event that the env records.
        model.trackScreenShow()
        assertTrue(env.events.logged.contains(AppEvent.OnScreenShow(AppEventScreen.EXPLORE_WATCHLIST)))

        val shown = model.loaded(listOf("btc", "xrp", "sol")).content.first()
        assertEquals("Bitcoin", shown.fullName)

        model.onCoinClick("xrp")
        // Waits for a navigation, then expects exactly one Forward to the coin page.
        assertEquals(listOf<Command>(Forward(coinScreen)), env.await({ navigated.toList() }) { it.isNotEmpty() })
        assertTrue(env.events.logged.contains(AppEvent.ExploreCoins.ClickOnCoin("xrp")))

        // Toggling a listed coin removes it from both the view state and the ids of
        // WatchlistFeature.
        model.toggleWatchlistCoin("xrp")
        model.loaded(listOf("btc", "sol"))
        assertEquals(listOf("btc", "sol"), watchlist.tickersState.value.ids)
    }

    /** A guest sees the first three coins (an added one on top) and the sign-in item; signed in, all and no item; search matches ticker or name. */
    @Test
    fun guestLimitSignInAndSearch() {
        val model = model()
        // Added before the list loads; the guest view puts it on top and still shows three coins,
        // so sol drops out.
        watchlist.addTicker("eth")
        val guest = model.loaded(listOf("eth", "btc", "xrp"))
        assertTrue(guest.shouldShowAuthItem)

        model.openAuthFlow()
        assertEquals(listOf<Command>(Forward(coinScreen)), env.await({ topNavigated.toList() }) { it.isNotEmpty() })

        // Both the env token and the login state change before waiting; once signed in, all four
        // coins show in the same order.
        env.token = "signed-in"
        loginState.value = LoginState.Authorized
        assertEquals(false, model.loaded(listOf("eth", "btc", "xrp", "sol")).shouldShowAuthItem)

        // Upper-case BIT still finds btc, so the match ignores case.
        model.setSearchText("BIT")
        // Waiting on the search text makes sure the content read belongs to this query.
        assertEquals(listOf("btc"), model.await { it.filter.searchText == "BIT" }.content.map { it.ticker })
        model.setSearchText("so")
        assertEquals(listOf("sol"), model.await { it.filter.searchText == "so" }.content.map { it.ticker })
        model.clearSearch()
        assertEquals(4, model.await { it.filter.searchText.isEmpty() }.content.size)
    }

    /** An empty watchlist's prompt opens the coins list; a search that finds nothing searches all coins for the same text. */
    @Test
    fun emptyWatchlistAndNoMatchOpenTheCoinsList() {
        val model = model()
        model.loaded(listOf("btc", "xrp", "sol"))
        model.setSearchText("doge")
        assertTrue(model.await { it.filter.searchText == "doge" }.content.isEmpty())
        // With doge still searched, this opens the all list carrying doge, the first triple
        // recorded.
        model.openWatchlistCoins()
        // Cleared first so the emptied list shows the add-coins prompt rather than the no-match
        // warning.
        model.clearSearch()

        listOf("btc", "xrp", "sol").forEach(model::toggleWatchlistCoin)
        val empty = model.await { it.content.isEmpty() && it.filter.searchText.isEmpty() }
        assertTrue(empty.content.isEmpty())
        // The prompt opens the all list with no query, the second triple.
        model.openExploreCoins()

        assertEquals(listOf(Triple("all", false, "doge"), Triple("all", false, null)), coinsOpened)
    }

    /** A coin the market has no price for shows its error beside the others' prices; the period cycles 24H, 1W, 1M. */
    @Test
    fun priceErrorAndPeriodCycle() {
        val model = model()
        // A ticker the stub market has no price for; as an added coin it comes first.
        watchlist.addTicker("nosuchcoin")
        val shown = model.await { state ->
            state.content.size == 4 && state.content.first().priceData is LcenViewState.Error &&
                state.content.drop(1).all { it.priceData is LcenViewState.Content }
        }
        assertEquals("nosuchcoin", shown.content.first().ticker)

        // Switching starts from 24H, so the expected titles run 1W, 1M, and the third switch wraps
        // back to 24H.
        val titles = listOf(R.string.t1w, R.string.t1m, R.string.t24h).map { TextResource.fromRes(it) }
        assertEquals(titles, titles.map { title ->
            model.switchPeriod()
            model.await { it.filter.periodValue == title }.filter.periodValue
        })
    }
}
