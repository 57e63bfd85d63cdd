/*
 * Tests the coin page's list of exchanges through its view model, on the stub backend with a
 * signed-in user. model() builds ENV_SCOPE from the real currency and history modules plus fakes
 * for routing, exchange, tabs and processing. Each fake appends what it receives to one of the
 * class's lists, and the tests assert on those lists. The view model gets the ticker as bound
 * params and is started and resumed before it is returned. JUnit makes a new instance for each
 * test, so the lists start empty in every test.
 */
package com.jalveno.app.widget.cointransactions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.history.data.di.historyDataFeatureModule
import com.jalveno.app.sdk.feature.history.di.createHistoryModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.processing.UiProcessingFlowFeature
import com.jalveno.app.widget.cointransactions.ui.CoinTransactionsViewModel
import com.jalveno.app.widget.cointransactions.ui.CoinTransactionsViewModelImpl
import com.jalveno.app.widget.cointransactions.ui.compose.HistoryTransactionStatus
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The coin page's exchanges list, its view model as CoinTransactionsRoot gets it from ENV_SCOPE, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CoinTransactionsWidgetTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * One shared instance, so the Forward command the router records can be compared with
     * Forward(processing).
     */
    private val processing = AnimatedScreen { Fragment() }
    /**
     * Every command the recording router receives, in order.
     */
    private val navigated = mutableListOf<Command>()
    /**
     * Transaction ids passed to the processing screen fake.
     */
    private val opened = mutableListOf<String>()
    /**
     * Tickers passed to ExchangeFeature.setToCoin.
     */
    private val toCoins = mutableListOf<String>()
    /**
     * Tabs passed to selectTab.
     */
    private val tabs = mutableListOf<Tab>()

    private fun model(ticker: String): CoinTransactionsViewModel {
        // The same router serves as the bound FlowRouter and as the exchange flow's router, so all
        // navigation lands in navigated.
        val router = recordingRouter { navigated += it }
        env.scope(
            reduxScopeModule("Redux"), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            createHistoryModule(false), historyDataFeatureModule("data"),
            module {
                bind<FlowRouter>().toInstance(router)
                // getOrCreate builds a new feature for any id and params; only setToCoin is
                // recorded, and events never emits.
                bind<ExchangeFeatureFactory>().toInstance(object : ExchangeFeatureFactory by only() {
                    override val events = MutableSharedFlow<com.jalveno.app.sdk.api.exchange.factory.entity.ExchangeEvent>()
                    override fun getOrCreate(id: String, params: ExchangeCalculatorParams): ExchangeFeature = object : ExchangeFeature by only() {
                        override fun setToCoin(coin: Currency, isTopCoin: Boolean) { toCoins += coin.ticker }
                    }
                })
                bind<UiExchangeFlowFeature>().toInstance(only { router })
                bind<UiNavigationTabsFeature>().toInstance(object : UiNavigationTabsFeature by only() {
                    override fun selectTab(tab: Tab, cause: TabSelectionCause) { tabs += tab }
                })
                bind<UiProcessingFlowFeature>().toInstance(object : UiProcessingFlowFeature {
                    // Records the id, then returns the shared processing screen.
                    override fun getProcessingScreen(transactionId: String) = processing.also { opened += transactionId }
                })
            },
        )
        // The params are bound in a child of ENV_SCOPE; onStart and then onResume run before the
        // model is handed back.
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", CoinTransactionsViewModelImpl::class.java) {
            bind(CoinTransactionsWidgetParams::class.java).toInstance(CoinTransactionsWidgetParams(ticker))
        }.create(CoinTransactionsViewModel::class.java).apply { onStart(); onResume() }
    }

    /**
     * Resolves a TextResource against the application context, so assertions compare plain
     * strings.
     */
    private fun text(resource: TextResource) = ApplicationProvider.getApplicationContext<Context>().asString(resource)

    /** The coin's exchanges only, newest first, with coin names and status; one opens its processing screen. */
    @Test
    fun listsTheCoinsExchanges() {
        // Two of the three exchanges involve btc (this one and the last), so the btc list is
        // expected to hold 2 items.
        val first = env.exchange(from = "btc", to = "eth")
        env.exchange(from = "eth", to = "usdterc20")
        // The address is "bc1q" plus 38 "a"s, 42 characters in all.
        val last = env.exchange(from = "eth", to = "btc", amount = "1", address = "bc1q" + "a".repeat(38))
        val model = model("btc")
        // Waits until both btc exchanges are present, then works on that list.
        val items = env.await({ model.viewState.value.transactions }) { it.size == 2 }
        // Newest first: last was created after first, so it comes first.
        assertEquals(listOf(last, first), items.map { text(it.id) })
        // The "from" coin is shown upper-cased: last goes from eth, giving "ETH"; first goes from
        // btc, giving "BTC".
        assertEquals(listOf("ETH", "BTC"), items.map { text(it.coinFromName) })
        assertEquals(HistoryTransactionStatus.Waiting, items.first().transactionStatus)

        // Opening by id asks the processing fake for its screen, and then the router is given
        // Forward.
        model.onTransaction(last)
        assertEquals(listOf(last), opened)
        // Navigation is awaited rather than read at once.
        assertEquals(listOf<Command>(Forward(processing)), env.await({ navigated.toList() }) { it.isNotEmpty() })
    }

    /** With no exchanges of the coin, the empty list's action sets the coin on the Exchange tab. */
    @Test
    fun emptyListLeadsToExchange() {
        // No exchange above involves xrp, so the list must come out empty.
        val model = model("xrp")
        // Waiting for loading to end keeps an empty list that is still loading from passing the
        // size check.
        env.await({ model.viewState.value }) { !it.loading }
        assertEquals(0, model.viewState.value.transactions.size)
        model.onExchange()
        env.await({ tabs.toList() }) { it.isNotEmpty() }
        // Both lists are paired so that one assertion checks the coin and the tab together.
        assertEquals(listOf("xrp") to listOf(Tab.EXCHANGE), toCoins to tabs)
    }
}
