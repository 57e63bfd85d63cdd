/*
 * Tests the coin overview view model for a given ticker on the stub backend, with the real chart
 * and coin-info modules and fake flow features. Each fake screen provider records the params it
 * was called with in opened and returns the shared screen. The recording router records navigation
 * commands in navigated. model(ticker) derives the params from the ticker (upper case for the name
 * and network, 24-hour change period) and creates the model in a temporary scope on ENV_SCOPE.
 * data() waits for the Data state, which every other step needs first.
 */
package com.jalveno.app.widget.coinoverview

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.explore.coinchart.di.exploreCoinChartFeatureModule
import com.jalveno.app.sdk.feature.explore.coininfo.di.exploreCoinInfoFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.buy.flow.entity.BuyFlowParams
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.exchange.flow.entity.ExchangeFlowParams
import com.jalveno.app.ui.api.explore.marketstats.UiExploreMarketStatsFeature
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewDataState
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewViewModel
import com.jalveno.app.widget.coinoverview.ui.CoinOverviewViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.Animation
import com.valsarex.system.navigation.animation.AnimatedScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The coin overview's view model as CoinOverviewRoot gets it from ENV_SCOPE, on the stub backend's coins. */
@RunWith(RobolectricTestRunner::class)
class CoinOverviewWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * One screen is shared by every fake, so Forward(screen) matches whichever flow was opened.
     */
    private val screen = AnimatedScreen { Fragment() }
    private val navigated = mutableListOf<Command>()
    /**
     * Holds buy or exchange params, custom-tab params, or the string "stats" for the market-stats
     * screen.
     */
    private val opened = mutableListOf<Any>()

    private fun model(ticker: String): CoinOverviewViewModel {
        // Each model gets its own router, but all routers append to the shared navigated list.
        val router = recordingRouter { navigated += it }
        env.scope(exploreCoinChartFeatureModule(isBenchmarkBuild = false), exploreCoinInfoFeatureModule(isBenchmarkBuild = false), module {
            bind<FlowRouter>().toInstance(router)
            bind<UiBuyFlowFeature>().toInstance(object : UiBuyFlowFeature by only() {
                override fun getFragmentScreen(buyCalcId: String, logTag: String, params: BuyFlowParams, animation: Animation?) =
                    screen.also { opened += params }
            })
            bind<UiExchangeFlowFeature>().toInstance(object : UiExchangeFlowFeature by only() {
                override fun getFragmentScreen(exchangeCalcId: String, params: ExchangeFlowParams, animation: Animation?) =
                    screen.also { opened += params }
            })
            bind<UiCustomTabsFeature>().toInstance(object : UiCustomTabsFeature by only() {
                override fun getActivityScreen(params: CustomTabsParams, animation: Animation) =
                    ActivityScreen { throw UnsupportedOperationException() }.also { opened += params }
            })
            // Records "stats" so the test can check that the market-stats screen was asked for.
            bind<UiExploreMarketStatsFeature>().toInstance(only { screen.also { opened += "stats" } })
        })
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", CoinOverviewViewModelImpl::class.java) {
            bind(CoinOverviewWidgetParams::class.java).toInstance(
                CoinOverviewWidgetParams(fullName = ticker.uppercase(), ticker = ticker, extraIdName = null, network = ticker.uppercase(), period = Period.Change24H)
            )
        }.create(CoinOverviewViewModel::class.java)
    }

    /**
     * Fails on a null resource, since the fields it is used on are nullable.
     */
    private fun text(resource: TextResource?) = ApplicationProvider.getApplicationContext<Context>().asString(resource!!)

    private fun CoinOverviewViewModel.data() =
        env.await({ uiState.value.dataState }) { it is CoinOverviewDataState.Data } as CoinOverviewDataState.Data

    /** The coin's page: its chart, market statistics, about card and the operations it allows. */
    @Test
    fun overviewOfACoin() {
        val data = model("btc").data()
        assertEquals("btc", data.coinInfo.chartParams.ticker)
        assertTrue(text(data.coinInfo.marketStatistics!!.marketCap).startsWith("$"))
        assertEquals("BTC", data.coinInfo.aboutInfo.fullName)
        // The stub backend's BTC has both a website and a whitepaper.
        assertTrue(data.coinInfo.aboutInfo.canShowWebsite && data.coinInfo.aboutInfo.canShowWhitepaper)
        assertTrue(data.operationsInfo.canExchange)
    }

    /** Exchange pre-fills 0.5 BTC to ETH on the BTC page and 100 of any other coin to BTC; the links open the coin's pages. */
    @Test
    fun operationsAndLinks() {
        val btc = model("btc")
        btc.data()
        btc.onExchange()
        // single() fails unless exactly one screen was requested.
        val fromBtc = (opened.single() as ExchangeFlowParams).exchangeCalcParams
        assertEquals("0.5" to "eth", fromBtc.fromAmount to fromBtc.toCoin?.ticker)
        // Opening the exchange flow also forwards the router to the returned screen.
        assertEquals(listOf<Command>(Forward(screen)), env.await({ navigated.toList() }) { it.isNotEmpty() })

        // Cleared so that single() below sees only the ETH page's request.
        opened.clear()
        val eth = model("eth")
        eth.data()
        eth.onExchange()
        val fromEth = (opened.single() as ExchangeFlowParams).exchangeCalcParams
        assertEquals("100" to "btc", fromEth.fromAmount to fromEth.toCoin?.ticker)
        eth.onShowWebsite()
        eth.onShowWhitepaper()
        assertEquals(listOf("/coins/eth/site", "/coins/eth/whitepaper"),
            opened.filterIsInstance<CustomTabsParams>().map { it.url.substringAfter(env.server.url) })
        eth.onShowMoreMarketStatistics()
        assertTrue("stats" in opened)
        // The market-stats event is logged with the page's ticker.
        assertTrue(env.events.logged.contains(AppEvent.OnCoinInfoShowMarketStatistics("eth")))
    }
}
